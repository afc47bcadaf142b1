/*
 * Stores a loaded rewarded ad in AdsService.rewardedAd, which blocks further loads while it is
 * set, then passes the ad to the optional callback given to loadRewardedAd.
 */
package ixvelio.app.remove.repository;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Function1<RewardedAd, Unit> callback;

    @SuppressWarnings("unchecked")
    public RewardedLoadCallback(Function1<? super RewardedAd, Unit> callback) {
        // The cast drops the wildcard so invoke accepts a RewardedAd; a function accepting any
        // supertype can take one.
        this.callback = (Function1<RewardedAd, Unit>) callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        AdsService.rewardedAd = ad;
        Function1<RewardedAd, Unit> callback = this.callback;
        // A null callback is allowed, and the ad is still cached above.
        if (callback != null) {
            callback.invoke(ad);
        }
    }
}
