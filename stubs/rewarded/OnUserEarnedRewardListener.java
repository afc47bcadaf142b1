// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (play-services-ads is not on Maven Central).
package rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
