// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase is not reachable here): logEvent
// writes the event and its parameters to android.util.Log under the tag "Analytics", so a run shows every event.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Logs every name; Firebase drops events with invalid names.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name);
        if (params != null) {
            text.append(' ').append('{');
            String separator = "";
            for (String key : params.keySet()) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
            text.append('}');
        }
        Log.i("Analytics", text.toString());
    }
}
