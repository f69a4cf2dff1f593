/*
 * Tags the "enter_load" event that showAdThenNavigate logs with "daily" set to "1" on a cold start
 * and "2" otherwise.
 */
package com.android.dailylocal.ui.activity;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import nb.h_2;

import state.AppState;

import wb.l_2;

import xb.g_2;

public final class DailyStateLogger extends g_2 implements l_2 {
   public static final DailyStateLogger INSTANCE = new DailyStateLogger();

   public DailyStateLogger() {
      super(1);
   }

   @Override
   public final Object k(Object o) {
      this.invoke((Bundle) o);
      return h_2.a;
   }

   public final void invoke(Bundle $this$logEvent) {
      Intrinsics.checkNotNullParameter($this$logEvent, "$this$logEvent");
      // AppState.isColdStart is read each time the Bundle is filled, not when INSTANCE is created,
      // so the value reflects the state at logging time.
      $this$logEvent.putString("daily", AppState.isColdStart ? "1" : "2");
   }
}
