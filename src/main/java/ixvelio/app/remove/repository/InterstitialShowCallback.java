/*
 * Follows the full-screen display of one interstitial started by AdsService.showInterstitial. It
 * logs ADS_OPEN or ADS_SHOW_FAILED under location and starts a replacement load for position after
 * the ad shows or fails to show. It hands control back to the caller through onDismiss after
 * dismissal or failure.
 */
package ixvelio.app.remove.repository;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Pair;
import kotlin.Unit;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.functions.Function0;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    /**
     * Analytics label chosen by showInterstitial; it is kept apart from position because the two
     * use different names.
     */
    public final String location;
    public final AdsService.AdsPosition position;
    public final Function0<Unit> onDismiss;

    public InterstitialShowCallback(Function0<Unit> onDismiss, String location, AdsService.AdsPosition adsPosition) {
        this.onDismiss = onDismiss;
        this.location = location;
        this.position = adsPosition;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.onDismiss.invoke();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // The new load overwrites the cached ad for this position only if it succeeds.
        AdsService.INSTANCE.loadInterstitial(this.position);
        String location = this.location;
        String reason = error.getMessage();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("fail_reason", reason), new Pair<>("ads_location", location));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_SHOW_FAILED", bundle);
        // Called on failure too, so the caller's flow carries on without the ad.
        this.onDismiss.invoke();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        String location = this.location;
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("ads_location", location));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_OPEN", bundle);
        // Starts a load for this slot as soon as the ad is on screen, so a fresh ad can replace
        // the one now in use.
        AdsService.INSTANCE.loadInterstitial(this.position);
    }
}
