package com.android.dailylocal.app.core.process.safe.service;

import analytics.Analytics;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.tencent.mmkv.MMKV;

import state.AppState;

/**
 * Exposes an authenticator whose every operation answers null.
 */
public class Safe3AuthenticatorService extends Service {
    /**
     * Unlike the Safe3Service binder, this is per instance. It is set in onCreate, which always
     * runs before onBind, so onBind never reads it as null.
     */
    public NullAccountAuthenticator authenticator;

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // The authenticator is handed the application context, not this service.
        this.authenticator = new NullAccountAuthenticator(getApplicationContext());
        Analytics.INSTANCE.logEvent("live_b", true, true, null);
        long currentTimeMillis = System.currentTimeMillis();
        MMKV mmkv = AppState.mmkv;
        // The default 0 counts as "never logged", so live_c logs. A stored time 59,999 ms back
        // skips it, and 60,000 ms back logs it.
        if (currentTimeMillis - mmkv.decodeLong("daily_safe_log_timestamp", 0L) >= 60000) {
            Analytics.INSTANCE.logEvent("live_c", true, true, null);
            mmkv.encode("daily_safe_log_timestamp", currentTimeMillis);
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return this.authenticator.getIBinder();
    }

    /**
     * Each override ignores its arguments and returns null, and the response object is never
     * called.
     */
    public static final class NullAccountAuthenticator extends AbstractAccountAuthenticator {
        public NullAccountAuthenticator(Context context) {
            super(context);
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public final Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] features, Bundle options) {
            return null;
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public final Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle options) {
            return null;
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public final Bundle editProperties(AccountAuthenticatorResponse response, String accountTypes) {
            return null;
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authType, Bundle options) {
            return null;
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public final String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            return null;
        }

        @Override // android.accounts.AbstractAccountAuthenticator
        public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authType, Bundle options) {
            return null;
        }
    }
}
