package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

public final class LogDaily3NoTagEvent extends xb.g_2 implements wb.l_2 {
    /**
     * Holds no state, so one shared instance serves every call. It writes only "daily" as "3".
     */
    public static final LogDaily3NoTagEvent instance = new LogDaily3NoTagEvent();

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", "3");
        return nb.h_2.a;
    }

    public LogDaily3NoTagEvent() {
        super(1);
    }
}
