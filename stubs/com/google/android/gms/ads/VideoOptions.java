// Stand-in for the Google Mobile Ads SDK's VideoOptions and VideoOptions.Builder (play-services-ads is not on
// Maven Central): no video here, the options are accepted and not used.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
