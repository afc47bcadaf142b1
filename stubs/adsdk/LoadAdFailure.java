// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads is not on Maven Central).
package adsdk;

public class LoadAdFailure extends AdFailure {
    public LoadAdFailure(String message) {
        super(message);
    }
}
