// Stand-in for the Google Mobile Ads SDK's AdError (play-services-ads is not on Maven Central).
package adsdk;

public class AdFailure {
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }
}
