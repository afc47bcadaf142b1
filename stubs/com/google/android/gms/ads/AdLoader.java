// Stand-in for the Google Mobile Ads SDK's AdLoader and AdLoader.Builder (play-services-ads is not on Maven
// Central): loadAd posts a placeholder native ad to the native ad listener, or, with none, a load failure to the
// ad listener; the native ad options are accepted and not used.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import adsdk.AdsSdk;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        if (nativeAdListener != null) {
            AdsSdk.post(() -> nativeAdListener.onNativeAdLoaded(new NativeAd()));
        } else if (adListener != null) {
            AdsSdk.post(() -> adListener.onAdFailedToLoad(new LoadAdError("No native ad listener")));
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored here; the SDK's builder uses them to request ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
