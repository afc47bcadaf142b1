// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (play-services-ads is not on Maven Central);
// the reward item it hands over is left out here.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
