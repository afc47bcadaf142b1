// Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads is not on Maven Central).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * This has only the failure callback; the SDK's AdListener has more, such as onAdLoaded.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
