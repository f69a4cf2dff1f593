// Stand-in: a holder of the shared com.google.firebase.analytics.FirebaseAnalytics
// instance (Firebase is not served): a, the instance once made, and b, the lock that guards it.
package d9;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();

    private a_2() {
    }
}
