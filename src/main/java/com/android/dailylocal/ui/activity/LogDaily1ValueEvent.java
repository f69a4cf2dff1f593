package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

/**
 * Fills "daily" with the fixed "1" and "daily2" with source. Nothing else is written.
 */
public final class LogDaily1ValueEvent extends xb.g_2 implements wb.l_2 {
    public final String source;

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", "1");
        bundle.putString("daily2", this.source);
        return nb.h_2.a;
    }

    public LogDaily1ValueEvent(String source) {
        super(1);
        this.source = source;
    }
}
