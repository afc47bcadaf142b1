// Stand-in for the shrunk AppOpenAd of the Google Mobile Ads SDK (play-services-ads is not on Maven Central):
// a(callback) sets the full-screen callback, b(activity) shows the ad: posts shown, then dismissed.
// a_3 is its load callback: a(error) failed, b(ad) loaded.
package e4;

import android.app.Activity;

public class a_2 {
    private c4.k_2 callback;

    public void a(c4.k_2 callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        adsdk.AdsSdk.show(() -> callback, null);
    }

    public abstract static class a_3 {
        public void a(c4.l_2 error) {
        }

        public void b(Object ad) {
        }
    }
}
