package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

/**
 * Writes "daily" as "2" and the source as "daily2", the same keys as LogDaily2Event.
 */
public final class LogDaily2SourceEvent extends xb.g_2 implements wb.l_2 {
    public final String source;

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", "2");
        bundle.putString("daily2", this.source);
        return nb.h_2.a;
    }

    public LogDaily2SourceEvent(String source) {
        super(1);
        this.source = source;
    }
}
