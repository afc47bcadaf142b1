// Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads is not on Maven Central).
package adsdk;

public abstract class AdLoadListener {
    public void onAdFailedToLoad(LoadAdFailure error) {
    }
}
