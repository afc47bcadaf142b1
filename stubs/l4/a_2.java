// Stand-in for the shrunk InterstitialAd of the Google Mobile Ads SDK (play-services-ads is not on Maven
// Central): a(...) loads and posts a placeholder ad to the load callback, b(callback) sets the full-screen
// callback, d(activity) shows it: posts shown, then dismissed.
package l4;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    private c4.k_2 callback;

    public static void a(Context context, String adUnitId, c4.f_2 request, b_2 loadCallback) {
        adsdk.AdsSdk.post(() -> loadCallback.b(new a_2()));
    }

    public void b(c4.k_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        adsdk.AdsSdk.show(() -> callback, null);
    }
}
