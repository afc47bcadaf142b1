// Stand-in for the Google Mobile Ads SDK's InterstitialAd (play-services-ads is not on Maven Central): load(...)
// posts a placeholder ad to the load callback, show(activity) posts shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import adsdk.AdsSdk;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // A null adUnitId is not rejected here, unlike in the SDK.
        AdsSdk.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdsSdk.show(() -> callback, null);
    }
}
