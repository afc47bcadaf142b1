// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase is not reachable here): the events
// go to the measurement client, which writes them to android.util.Log under the tag "Analytics".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import measurement.MeasurementClient;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** The measurement client, under the names the app's call forms use. */
    public final MeasurementClient a = new MeasurementClient();
    public final MeasurementClient client = a;
    public final MeasurementClient delegate = a;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        a.logEvent(null, name, params, false, true, null);
    }
}
