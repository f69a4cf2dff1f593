package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

/**
 * dailyValue goes to "daily" and source to "daily2", so swapping the constructor arguments swaps
 * the keys.
 */
public final class LogDailyPairEvent extends xb.g_2 implements wb.l_2 {
    public final String dailyValue;
    public final String source;

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", this.dailyValue);
        bundle.putString("daily2", this.source);
        return nb.h_2.a;
    }

    public LogDailyPairEvent(String dailyValue, String source) {
        super(1);
        this.dailyValue = dailyValue;
        this.source = source;
    }
}
