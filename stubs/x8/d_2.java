// Stand-in: another name of com.google.firebase.FirebaseApp (Firebase is not served), with
// the members AnalyticsHolder uses: c() getInstance() (the default app, made on first use),
// a() checkNotDeleted() and the field a, the application context.
package x8;

import android.content.Context;

import util.AppContextHolder;

public final class d_2 {
    private static d_2 instance;
    public final Context a;

    private d_2(Context context) {
        this.a = context;
    }

    /**
     * Makes the default app on first call; the real getInstance throws IllegalStateException until
     * initializeApp has run.
     */
    public static synchronized d_2 c() {
        if (instance == null) {
            instance = new d_2(AppContextHolder.getContext());
        }
        return instance;
    }

    public void a() {
        if (a == null) {
            throw new IllegalStateException("FirebaseApp has no application context");
        }
    }
}
