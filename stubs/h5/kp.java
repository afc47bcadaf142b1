// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the app-open ad manager: g1 keeps the load callback, S3(request) loads and posts the ad to it.
package h5;

public final class kp {
    private zi callback;

    public kp(String adUnitId) {
    }

    public void C1(zn orientation) throws android.os.RemoteException {
    }

    public void g1(zi callback) throws android.os.RemoteException {
        this.callback = callback;
    }

    public void S3(ar request) throws android.os.RemoteException {
        final zi target = callback;
        if (target != null) {
            adsdk.AdsSdk.post(() -> target.callback.onAdLoaded(new com.google.android.gms.ads.appopen.AppOpenAd()));
        }
    }
}
