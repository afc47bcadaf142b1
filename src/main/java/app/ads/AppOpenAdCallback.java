/*
 * Follows an app open ad through showing, dismissal and show failure. When the ad shows, it drops
 * the stored ad, marks it showing and starts loading the next one, then logs ADS_OPEN and notifies
 * the optional tag. Dismissal and show failure both end by running the optional dismiss action,
 * and a failure also drops the ad and logs ADS_SHOW_FAILED with the error message.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.functions.Function0;

import events.ToastEventTag;

import ixvelio.app.remove.repository.AdsService;

/**
 * Listener for app open ads that keeps the shared isShowingFullscreen flag in step with the ad's
 * visibility.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final Function0<Unit> onDismissAction;
    /**
     * Optional; only its onShown is used, called after the ADS_OPEN event is logged.
     */
    public final ToastEventTag analyticsTracker;

    public AppOpenAdCallback(Function0<Unit> onDismissAction, ToastEventTag toastEventTag) {
        this.onDismissAction = onDismissAction;
        this.analyticsTracker = toastEventTag;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before the dismiss action runs, so that action already sees no fullscreen ad.
        AdsService.isShowingFullscreen = false;
        Function0<Unit> dismissAction = this.onDismissAction;
        if (dismissAction != null) {
            dismissAction.invoke();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad that failed is dropped, and isShowingFullscreen is left untouched since it is
        // only set once showing succeeds.
        AdsService.appOpenAd = null;
        // App open ads have no location, so ads_location is null; the keys match those of the
        // native ad load failure event.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("fail_reason", adError.getMessage()),
                new Pair<>("ads_location", null));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_SHOW_FAILED", bundle);
        Function0<Unit> dismissAction = this.onDismissAction;
        if (dismissAction != null) {
            dismissAction.invoke();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsService adsService = AdsService.INSTANCE;
        // The shown ad is used up, so the field is cleared before loadAppOpenAd fetches a
        // replacement.
        AdsService.appOpenAd = null;
        AdsService.isShowingFullscreen = true;
        adsService.loadAppOpenAd();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("ads_location", null));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_OPEN", bundle);
        ToastEventTag toastEventTag = this.analyticsTracker;
        if (toastEventTag != null) {
            toastEventTag.onShown();
        }
    }
}
