/*
 * Puts "daily" = "1" into the event Bundle; LoadingActivity passes the shared INSTANCE with
 * "headsup_click_n" when "extra_from" is FROM_PERMANENT_CLEAN.
 */
package com.android.dailylocal.ui.activity;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import nb.h_2;

import wb.l_2;

import xb.g_2;

public final class DailyCode1Logger extends g_2 implements l_2 {
   public static final DailyCode1Logger INSTANCE = new DailyCode1Logger();

   public DailyCode1Logger() {
      super(1);
   }

   @Override
   public final Object k(Object o) {
      // The cast means any argument that is not a Bundle throws ClassCastException.
      this.invoke((Bundle) o);
      return h_2.a;
   }

   public final void invoke(Bundle $this$logEvent) {
      Intrinsics.checkNotNullParameter($this$logEvent, "$this$logEvent");
      $this$logEvent.putString("daily", "1");
   }
}
