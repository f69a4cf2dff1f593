package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

import state.AppState;

/**
 * Writes "daily" as "1" when config.AppState.isColdStart is set, else "2", and source as "daily2".
 */
public final class LogLaunchSourceEvent extends xb.g_2 implements wb.l_2 {
    public final String source;

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", AppState.isColdStart ? "1" : "2");
        bundle.putString("daily2", this.source);
        return nb.h_2.a;
    }

    public LogLaunchSourceEvent(String source) {
        super(1);
        this.source = source;
    }
}
