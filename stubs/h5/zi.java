// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the app-open load callback wrapper with its ad unit.
package h5;

public final class zi {
    public final com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback callback;

    public zi(com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }
}
