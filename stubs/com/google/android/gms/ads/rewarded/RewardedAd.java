// Stand-in for the Google Mobile Ads SDK's RewardedAd (play-services-ads is not on Maven Central): load(...)
// posts a placeholder ad to the load callback; show posts shown, then the reward (the user watched it to the
// end), then dismissed; the full-screen callback is read when each event runs, so one set right after show() is
// in place.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.common.internal.Preconditions;

import adsdk.AdsSdk;

public class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        AdsSdk.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdsSdk.show(() -> callback, rewardListener::onUserEarnedReward);
    }
}
