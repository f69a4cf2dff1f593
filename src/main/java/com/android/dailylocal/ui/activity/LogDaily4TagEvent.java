package com.android.dailylocal.ui.activity;

import android.os.BaseBundle;
import android.os.Bundle;

/**
 * Writes "daily" as "4" and the source under "daily2". It never adds other keys.
 */
public final class LogDaily4TagEvent extends xb.g_2 implements wb.l_2 {
    public final String source;

    @Override
    public final Object k(Object receiver) {
        BaseBundle bundle = (Bundle) receiver;
        bundle.putString("daily", "4");
        bundle.putString("daily2", this.source);
        return nb.h_2.a;
    }

    public LogDaily4TagEvent(String source) {
        super(1);
        this.source = source;
    }
}
