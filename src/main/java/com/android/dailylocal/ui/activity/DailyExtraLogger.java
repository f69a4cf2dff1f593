/*
 * Copies the notification's "extra_analytics_params" string under "daily" into the Bundle for
 * "headsup_click_5", which LoadingActivity logs for FROM_NOTIFICATION_BATTERY.
 */
package com.android.dailylocal.ui.activity;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import nb.h_2;

import wb.l_2;

import xb.g_2;

public final class DailyExtraLogger extends g_2 implements l_2 {
   public final String params;

   public DailyExtraLogger(String params) {
      super(1);
      this.params = params;
   }

   @Override
   public final Object k(Object o) {
      this.invoke((Bundle) o);
      return h_2.a;
   }

   public final void invoke(Bundle $this$logEvent) {
      Intrinsics.checkNotNullParameter($this$logEvent, "$this$logEvent");
      // A null params stores null here.
      $this$logEvent.putString("daily", this.params);
   }
}
