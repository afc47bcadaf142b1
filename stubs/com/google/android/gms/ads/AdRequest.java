// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder (play-services-ads is not on Maven
// Central): no targeting here.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
