package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

public final class LogDaily4NoTagEvent extends xb.g_2 implements wb.l_2 {
    /**
     * Stateless, so the single shared instance is reused. Only "daily" is written, as "4".
     */
    public static final LogDaily4NoTagEvent instance = new LogDaily4NoTagEvent();

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", "4");
        return nb.h_2.a;
    }

    public LogDaily4NoTagEvent() {
        super(1);
    }
}
