// Stand-in for the shrunk logger of the Google Mobile Ads SDK: h(message, error) logs an error.
package k4;

import android.util.Log;

public final class h1_2 {
    private h1_2() {
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
