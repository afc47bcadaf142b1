// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (play-services-ads is not on Maven Central).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
