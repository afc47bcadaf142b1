// Stand-in for Firebase Analytics' measurement client (Firebase is not reachable here). Every analytics call
// form of the app ends in logEvent, which writes the event and its parameters to android.util.Log under the
// tag "Analytics", so a run shows every event.
package measurement;

import android.os.Bundle;
import android.util.Log;

public class MeasurementClient {
    public static final String TAG = "Analytics";

    public void logEvent(String origin, String name, Bundle params, boolean logAlways, boolean scoped, Bundle extras) {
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
        Log.i(TAG, text.toString());
    }

    /** The shrunk name of logEvent. */
    public void c(String origin, String name, Bundle params, boolean logAlways, boolean scoped, Bundle extras) {
        logEvent(origin, name, params, logAlways, scoped, extras);
    }
}
