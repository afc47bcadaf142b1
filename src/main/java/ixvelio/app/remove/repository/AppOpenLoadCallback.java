package ixvelio.app.remove.repository;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import c4.l_2;

import kotlin.Pair;

import d9.c_2;

import e4.a_2;

import java.util.Date;

public final class AppOpenLoadCallback extends a_2.a_3 {
    public AppOpenLoadCallback() {
    }

    /**
     * Clears the cached ad so a stale one is never shown after a failed reload.
     */
    @Override
    public void a(l_2 error) {
        String reason = error.b;
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("ads_location", null), new Pair<>("fail_reason", reason));
        f7.a_2.a(c_2.y).a.c(null, "ADS_LOAD_FAILED", bundle, false, true, null);
        AdsService.appOpenAd = null;
        AdsService.isAppOpenAdAvailable.e(Boolean.FALSE);
    }

    @Override
    public void b(Object obj) {
        a_2 ad = (a_2) obj;
        AdsService.appOpenAd = ad;
        // Load time drives the four-hour freshness check in showAppOpenAdIfReady$default.
        AdsService.appOpenLoadedTime = new Date().getTime();
        AdsService.isAppOpenAdAvailable.e(Boolean.TRUE);
    }
}
