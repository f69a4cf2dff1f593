/*
 * Fills the Bundle for "headsup_click_1" with two values: the notification's
 * "extra_analytics_params" string under "daily", and under "daily2" whether the tap came from an
 * unlock.
 */
package com.android.dailylocal.ui.activity;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import nb.h_2;

import wb.l_2;

import xb.g_2;

public final class DailyExtraAndUnlockLogger extends g_2 implements l_2 {
   public final String params;
   /**
    * Read by LoadingActivity from "key_from_unlock", which defaults to false when the extra is
    * absent.
    */
   public final boolean fromUnlock;

   public DailyExtraAndUnlockLogger(String params, boolean fromUnlock) {
      super(1);
      this.params = params;
      this.fromUnlock = fromUnlock;
   }

   @Override
   public final Object k(Object o) {
      this.invoke((Bundle) o);
      return h_2.a;
   }

   public final void invoke(Bundle $this$logEvent) {
      Intrinsics.checkNotNullParameter($this$logEvent, "$this$logEvent");
      // params can be null when the intent has no "extra_analytics_params"; putString then stores
      // null under the key.
      $this$logEvent.putString("daily", this.params);
      // true gives "1" and false gives "2", so a missing "key_from_unlock" extra logs "2".
      $this$logEvent.putString("daily2", this.fromUnlock ? "1" : "2");
   }
}
