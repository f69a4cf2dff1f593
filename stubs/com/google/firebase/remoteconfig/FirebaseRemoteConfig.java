// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served).
// There is no config server: the values come from a Java properties file (key=value, each value in
// the form the app reads, Base64 text) named by the system property "remote.config". A fetch reads
// that file and activates its values; getString gives the activated value, or "" for an unset key
// as the real SDK does, so the app's own defaults apply. No property or no file: no values.
package com.google.firebase.remoteconfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    /** The system property naming the properties file this stand-in serves. */
    public static final String FILE_PROPERTY = "remote.config";

    private static FirebaseRemoteConfig instance;

    private volatile Properties active = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches and activates the config; true when the activated values changed. */
    public synchronized boolean fetchAndActivate() {
        // Reads the file on every call, synchronously, and returns a plain boolean; the real SDK
        // returns a Task and throttles fetches by a minimum interval.
        Properties fetched = new Properties();
        String path = System.getProperty(FILE_PROPERTY);
        if (path != null && new File(path).isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
                fetched.load(in);
            } catch (IOException e) {
                // A failed fetch keeps the values activated before.
                return false;
            }
        }
        if (fetched.equals(active)) {
            return false;
        }
        active = fetched;
        return true;
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
