package events;

import android.os.Bundle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

/**
 * Names the analytics event a toast logs at one moment of its life (launch, auto dismiss, tap
 * close); the params go with the event.
 */
public class ToastEventTag {
    public final String name;
    public final Bundle params;

    public ToastEventTag(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    /**
     * Logs the event: the moment it names has come.
     */
    public void onShown() {
        // Each call logs again, so calling it twice for one moment records the event twice.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(name, params);
    }
}
