// Stand-in for the shrunk Firebase Analytics entry points (Firebase is not reachable here): each form the app
// calls (get, of, getAnalytics, the lazily set instance under lock/LOCK) gives the one FirebaseAnalytics.
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {
    public static volatile FirebaseAnalytics instance;
    public static final Object lock = new Object();
    public static final Object LOCK = lock;

    private Analytics() {
    }

    public static FirebaseAnalytics get(Object components) {
        return FirebaseAnalytics.getInstance(null);
    }

    public static FirebaseAnalytics of(Object components) {
        return FirebaseAnalytics.getInstance(null);
    }

    public static FirebaseAnalytics getAnalytics(Object components) {
        return FirebaseAnalytics.getInstance(null);
    }
}
