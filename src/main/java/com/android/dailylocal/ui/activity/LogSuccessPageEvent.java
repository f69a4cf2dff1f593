package com.android.dailylocal.ui.activity;

import analytics.Analytics;

public final class LogSuccessPageEvent extends xb.g_2 implements wb.l_2 {
    public final String source;

    @Override
    public final Object k(Object argument) {
        String value = (String) argument;
        // The field named source becomes the "daily" value and the string argument becomes
        // "daily2".
        Analytics.logEvent$default(Analytics.INSTANCE, "success_mpage", new LogDailyPairEvent(this.source, value), 6);
        return nb.h_2.a;
    }

    public LogSuccessPageEvent(String source) {
        super(1);
        this.source = source;
    }
}
