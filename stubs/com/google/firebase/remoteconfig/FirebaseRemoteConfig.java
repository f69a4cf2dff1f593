// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served).
// There is no config server, so a fetch brings no new values and nothing is ever activated:
// every key is unset, and getString gives "" for an unset key as the real SDK does, so the app's
// own defaults apply.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches and activates the config; true when new values were activated. No server: false. */
    public boolean fetchAndActivate() {
        return false;
    }

    public String getString(String key) {
        return "";
    }
}
