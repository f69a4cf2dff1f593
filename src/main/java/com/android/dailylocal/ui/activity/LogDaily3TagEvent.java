package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

/**
 * Fills "daily" with "3" and "daily2" with source. A null source is stored as null.
 */
public final class LogDaily3TagEvent extends xb.g_2 implements wb.l_2 {
    public final String source;

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", "3");
        bundle.putString("daily2", this.source);
        return nb.h_2.a;
    }

    public LogDaily3TagEvent(String source) {
        super(1);
        this.source = source;
    }
}
