// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the wrapper of a native ad's loaded listener.
package h5;

public final class r40 {
    public final com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener listener;

    public r40(com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
