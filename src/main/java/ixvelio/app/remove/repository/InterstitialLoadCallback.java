/*
 * Receives the result of loading an interstitial for one position and stores the ad in the
 * AdsService slot that showInterstitial reads for it. A failure only logs an ADS_LOAD_FAILED
 * analytics event tagged with the position name and leaves the slot unchanged.
 */
package ixvelio.app.remove.repository;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Pair;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Set at construction; it picks both the target slot and the logged location.
     */
    public final AdsService.AdsPosition position;

    public InterstitialLoadCallback(AdsService.AdsPosition adsPosition) {
        this.position = adsPosition;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String name = this.position.name();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("ads_location", name), new Pair<>("fail_reason", null));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_LOAD_FAILED", bundle);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        if (this.position == AdsService.AdsPosition.ON_REMOVE) {
            AdsService.interstitialOnRemoveAd = interstitialAd;
        } else {
            AdsService.interstitialOnSaveAd = interstitialAd;
        }
    }
}
