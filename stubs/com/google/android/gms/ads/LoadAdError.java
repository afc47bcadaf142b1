// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads is not on Maven Central).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
