// Stand-in for the Google Mobile Ads SDK's RewardedAd (play-services-ads is not on Maven Central): show posts
// shown, then the reward (the user watched it to the end), then dismissed; the full-screen callback is read
// when each event runs, so one set right after show() is in place.
package rewarded;

import android.app.Activity;

public class RewardedAd {
    private c4.k_2 callback;

    public void setCallback(c4.k_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        adsdk.AdsSdk.show(() -> callback, rewardListener::onUserEarnedReward);
    }
}
