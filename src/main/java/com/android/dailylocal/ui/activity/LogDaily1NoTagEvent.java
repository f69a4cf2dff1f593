package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

public final class LogDaily1NoTagEvent extends xb.g_2 implements wb.l_2 {
    /**
     * Holds no state, so one shared instance serves every call. It writes only "daily" as "1".
     */
    public static final LogDaily1NoTagEvent instance = new LogDaily1NoTagEvent();

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", "1");
        return nb.h_2.a;
    }

    public LogDaily1NoTagEvent() {
        super(1);
    }
}
