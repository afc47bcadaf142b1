// Stand-in for the Google Mobile Ads SDK's AdError (play-services-ads is not on Maven Central).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * This takes a message only; the SDK's AdError also takes a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
