// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the rewarded ad service: E2(request, callback) loads and posts the ad to the callback.
package h5;

public final class q70 {
    public void E2(ar request, c80 callback) throws android.os.RemoteException {
        adsdk.AdsSdk.post(() -> callback.callback.onAdLoaded(new com.google.android.gms.ads.rewarded.RewardedAd()));
    }
}
