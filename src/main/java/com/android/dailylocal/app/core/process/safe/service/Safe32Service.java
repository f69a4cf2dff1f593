package com.android.dailylocal.app.core.process.safe.service;

import analytics.Analytics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.mmkv.MMKV;

import binder.Safe32Binder;

import state.AppState;

/**
 * Every bind gets the one binder shared across this process, built lazily on the first bind.
 */
public final class Safe32Service extends Service {
    /**
     * Marked volatile so the double-checked creation below publishes a fully built binder to other
     * threads.
     */
    public static volatile Safe32Binder binder;

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        Analytics.INSTANCE.logEvent("live_b", true, true, null);
        long currentTimeMillis = System.currentTimeMillis();
        MMKV mmkv = AppState.mmkv;
        // With no stored timestamp the default 0 makes the gap huge, so live_c logs. A timestamp
        // 59,999 ms old does not.
        if (currentTimeMillis - mmkv.decodeLong("daily_safe_log_timestamp", 0L) >= 60000) {
            Analytics.INSTANCE.logEvent("live_c", true, true, null);
            mmkv.encode("daily_safe_log_timestamp", currentTimeMillis);
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        Safe32Binder safe32Binder;
        try {
            if (binder == null) {
                synchronized (Safe32Service.class) {
                    if (binder == null) {
                        Context applicationContext = getApplicationContext();
                        binder = new Safe32Binder(applicationContext);
                    }
                }
            }
            safe32Binder = binder;
        } catch (Throwable e) {
            e.printStackTrace();
            safe32Binder = null;
        }
        return safe32Binder;
    }
}
