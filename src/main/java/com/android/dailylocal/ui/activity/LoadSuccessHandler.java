/*
 * Takes a String and logs "success_load" with a LogLaunchSourceEvent built from it;
 * showAdThenNavigate passes INSTANCE as the second argument to AdType.show.
 */
package com.android.dailylocal.ui.activity;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import nb.h_2;

import wb.l_2;

import xb.g_2;

public final class LoadSuccessHandler extends g_2 implements l_2 {
   public static final LoadSuccessHandler INSTANCE = new LoadSuccessHandler();

   public LoadSuccessHandler() {
      super(1);
   }

   @Override
   public final Object k(Object o) {
      // Unlike the Bundle loggers, the argument here is cast to String, so any other type throws
      // ClassCastException.
      this.invoke((String) o);
      return h_2.a;
   }

   public final void invoke(String it) {
      // A null string makes checkNotNullParameter throw before anything is logged.
      Intrinsics.checkNotNullParameter(it, "it");
      Analytics.logEvent$default(Analytics.INSTANCE, "success_load", new LogLaunchSourceEvent(it), 6);
   }
}
