// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (play-services-ads is not on Maven Central).
package com.google.android.gms.ads;

/**
 * The SDK's class also has onAdClicked and onAdImpression; this one does not.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
