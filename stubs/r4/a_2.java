// Stand-in for the shrunk name of the Google Mobile Ads SDK's RewardedAd (one class with rewarded.RewardedAd).
package r4;

public class a_2 extends rewarded.RewardedAd {
}
