// Stand-in for the Google Mobile Ads SDK's delivery thread (play-services-ads is not on Maven Central):
// every load result and every full-screen event is posted to the main looper, as the SDK does. No network.
package adsdk;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.function.Supplier;

public final class AdsSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdsSdk() {
    }

    public static void post(Runnable event) {
        MAIN.post(event);
    }

    /** Shows a full-screen ad: posts shown, the reward (if any), then dismissed; the callback is read as each runs. */
    public static void show(Supplier<FullScreenContentCallback> callback, Runnable reward) {
        post(() -> {
            if (callback.get() != null) {
                callback.get().onAdShowedFullScreenContent();
            }
        });
        if (reward != null) {
            post(reward);
        }
        post(() -> {
            if (callback.get() != null) {
                callback.get().onAdDismissedFullScreenContent();
            }
        });
    }
}
