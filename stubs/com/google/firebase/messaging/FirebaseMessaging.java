// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase is not served), with the
// member ActivityResultFirebase.onSuccess uses: g, its auto-init setting (b() = isEnabled). Auto-init is on
// unless an app turns it off, and this app never does.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public final AutoInit g = new AutoInit();

    public static final class AutoInit {
        public boolean b() {
            // Fixed true, never reading the manifest flag or stored preference the real setting
            // consults.
            return true;
        }
    }
}
