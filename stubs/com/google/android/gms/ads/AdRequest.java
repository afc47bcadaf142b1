// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder (play-services-ads is not on Maven
// Central): no targeting here. The SDK's builder lists the emulator (DEVICE_ID_EMULATOR) as a test device.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
