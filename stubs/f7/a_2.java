// Stand-in for the shrunk `Firebase.analytics` accessor (Firebase is not reachable here).
package f7;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    public static FirebaseAnalytics a(Object firebase) {
        return FirebaseAnalytics.getInstance(null);
    }
}
