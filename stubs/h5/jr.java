// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the native ad loader; u3(request) loads and posts the ad to the loaded listener.
package h5;

public final class jr {
    private final kr listeners;

    public jr(kr listeners) {
        this.listeners = listeners;
    }

    public void u3(ar request) throws android.os.RemoteException {
        final r40 loaded = listeners.loaded;
        final kn failed = listeners.adListener;
        if (loaded != null) {
            adsdk.AdsSdk.post(() -> loaded.listener.onNativeAdLoaded(new com.google.android.gms.ads.nativead.NativeAd()));
        } else if (failed != null) {
            adsdk.AdsSdk.post(() -> failed.listener.onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError("No native ad listener")));
        }
    }
}
