package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ixvelio.app.remove.repository.AdsService;

/**
 * Loaded listener of a native ad for the ad position it refers to.
 */
public final class AdsPositionHolder implements NativeAd.OnNativeAdLoadedListener {
    public final AdsService.AdsPosition position;

    public AdsPositionHolder(AdsService.AdsPosition adsPosition) {
        this.position = adsPosition;
    }

    /**
     * Keeps the ad for the saved-image popup and hands it to the pending callback exactly once.
     */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        AdsService.nativeAd = ad;
        Function1<? super NativeAd, Unit> nativeAdCallback = AdsService.nativeAdCallback;
        if (nativeAdCallback != null) {
            nativeAdCallback.invoke(AdsService.nativeAd);
        }
        AdsService.nativeAdCallback = null;
    }
}
