package ixvelio.app.remove.repository;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import c4.l_2;

import kotlin.Pair;

import d9.c_2;

import f7.a_2;

import l4.b_2;

public final class InterstitialLoadCallback extends b_2 {
    public final AdsService.AdsPosition position;

    public InterstitialLoadCallback(AdsService.AdsPosition adsPosition) {
        this.position = adsPosition;
    }

    /**
     * Logs the failure with a null reason; the slot keeps its previous value and is not retried
     * here.
     */
    @Override // l4.b_2
    public void a(l_2 error) {
        String name = this.position.name();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("ads_location", name), new Pair<>("fail_reason", null));
        a_2.a(c_2.y).a.c(null, "ADS_LOAD_FAILED", bundle, false, true, null);
    }

    /**
     * Any position other than ON_REMOVE fills the save slot, including HOME.
     */
    @Override // l4.b_2
    public void b(Object obj) {
        l4.a_2 interstitialAd = (l4.a_2) obj;
        if (this.position == AdsService.AdsPosition.ON_REMOVE) {
            AdsService.interstitialOnRemoveAd = interstitialAd;
        } else {
            AdsService.interstitialOnSaveAd = interstitialAd;
        }
    }
}
