package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

public final class LogDaily2NoTagEvent extends xb.g_2 implements wb.l_2 {
    /**
     * Stateless, so the single shared instance is reused. Only "daily" is written, as "2".
     */
    public static final LogDaily2NoTagEvent instance = new LogDaily2NoTagEvent();

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", "2");
        return nb.h_2.a;
    }

    public LogDaily2NoTagEvent() {
        super(1);
    }
}
