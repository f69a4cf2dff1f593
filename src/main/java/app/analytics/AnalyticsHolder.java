/*
 * Exposes one FirebaseAnalytics handle, read from the shared field d9.a_2.a, which the static
 * block fills on first use with double-checked locking.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {
    public static final AnalyticsHolder instance = null;
    public static final FirebaseAnalytics analytics;

    static {
        // Creates the shared instance once, guarded by its lock.
        if (d9.a_2.a == null) {
            synchronized (d9.a_2.b) {
                // Checked again inside the lock so that a thread which waited on it does not
                // create a second instance.
                if (d9.a_2.a == null) {
                    x8.d_2 app = x8.d_2.c();
                    app.a();
                    d9.a_2.a = FirebaseAnalytics.getInstance(app.a);
                }
            }
        }
        FirebaseAnalytics current = d9.a_2.a;
        Intrinsics.checkNotNull(current);
        analytics = current;
    }
}
