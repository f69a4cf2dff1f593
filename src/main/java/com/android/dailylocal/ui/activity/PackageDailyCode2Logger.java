package com.android.dailylocal.ui.activity;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import nb.h_2;

import wb.l_2;

import xb.g_2;

/**
 * Fixed "daily" code "2" for "headsup_click" from package notifications, paired with
 * "headsup_click_2".
 */
public final class PackageDailyCode2Logger extends g_2 implements l_2 {
   public static final PackageDailyCode2Logger INSTANCE = new PackageDailyCode2Logger();

   public PackageDailyCode2Logger() {
      super(1);
   }

   @Override
   public final Object k(Object o) {
      this.invoke((Bundle) o);
      return h_2.a;
   }

   public final void invoke(Bundle $this$logEvent) {
      Intrinsics.checkNotNullParameter($this$logEvent, "$this$logEvent");
      $this$logEvent.putString("daily", "2");
   }
}
