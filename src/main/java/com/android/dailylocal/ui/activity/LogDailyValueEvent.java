package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

/**
 * Writes only "daily" from dailyValue, and no "daily2" key is added.
 */
public final class LogDailyValueEvent extends xb.g_2 implements wb.l_2 {
    public final String dailyValue;

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", this.dailyValue);
        return nb.h_2.a;
    }

    public LogDailyValueEvent(String dailyValue) {
        super(1);
        this.dailyValue = dailyValue;
    }
}
