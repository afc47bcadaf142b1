/*
 * Listens for native ad load failures. On failure it clears the shared native ad, hands null to
 * the pending callback once and then drops it. It also logs an ADS_LOAD_FAILED analytics event
 * tagged with the location given at construction.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import kotlin.Pair;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.functions.Function1;

import ixvelio.app.remove.repository.AdsService;

public final class NativeAdLoadCallback extends AdListener {
    public final String adLocation;

    public NativeAdLoadCallback(String location) {
        this.adLocation = location;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        AdsService.nativeAd = null;
        Function1 nativeAdCallback = AdsService.nativeAdCallback;
        if (nativeAdCallback != null) {
            nativeAdCallback.invoke(null);
        }
        // Dropping the callback stops a later load result from invoking it a second time.
        AdsService.nativeAdCallback = null;
        // adError.getMessage() may be null and is logged as given.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "NATIVE_ADS"), new Pair<>("ads_location", this.adLocation),
                new Pair<>("fail_reason", adError.getMessage()));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_LOAD_FAILED", bundle);
    }
}
