/*
 * Receives the result of AdsService.loadAppOpenAd and writes it into the shared app open state. On
 * success it caches the ad, stamps its load time for the four hour check and marks it available.
 * On failure it logs ADS_LOAD_FAILED with the error message and sets the cache to null.
 */
package ixvelio.app.remove.repository;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Pair;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public AppOpenLoadCallback() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String reason = error.getMessage();
        // ads_location is sent as null because app open ads have no position.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("ads_location", null), new Pair<>("fail_reason", reason));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_LOAD_FAILED", bundle);
        AdsService.appOpenAd = null;
        AdsService.isAppOpenAdAvailable.setValue(Boolean.FALSE);
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AdsService.appOpenAd = ad;
        AdsService.appOpenLoadedTime = new Date().getTime();
        AdsService.isAppOpenAdAvailable.setValue(Boolean.TRUE);
    }
}
