// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the rewarded load callback wrapper.
package h5;

public final class c80 {
    public final com.google.android.gms.ads.rewarded.RewardedAdLoadCallback callback;

    public c80(com.google.android.gms.ads.rewarded.RewardedAdLoadCallback callback, a80 loader) {
        this.callback = callback;
    }
}
