package com.android.dailylocal.app.core.process.safe.service;

import analytics.Analytics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.mmkv.MMKV;

import binder.Safe3Binder;

import state.AppState;

/**
 * All binds in this process share one binder, created on the first bind.
 */
public final class Safe3Service extends Service {
    /**
     * Volatile, so the double-checked lock hands other threads a fully built binder.
     */
    public static volatile Safe3Binder binder;

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        Analytics.INSTANCE.logEvent("live_b", true, true, null);
        long currentTimeMillis = System.currentTimeMillis();
        MMKV mmkv = AppState.mmkv;
        // Logs live_c when the stored time is at least 60,000 ms old, or when none is stored and
        // the default 0 applies.
        if (currentTimeMillis - mmkv.decodeLong("daily_safe_log_timestamp", 0L) >= 60000) {
            Analytics.INSTANCE.logEvent("live_c", true, true, null);
            mmkv.encode("daily_safe_log_timestamp", currentTimeMillis);
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        Safe3Binder safe3Binder;
        try {
            if (binder == null) {
                synchronized (Safe3Service.class) {
                    if (binder == null) {
                        Context applicationContext = getApplicationContext();
                        binder = new Safe3Binder(applicationContext);
                    }
                }
            }
            safe3Binder = binder;
        } catch (Throwable e) {
            // Nothing is cached on failure: this caller gets null and a later bind retries.
            e.printStackTrace();
            safe3Binder = null;
        }
        return safe3Binder;
    }
}
