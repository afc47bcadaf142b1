package ixvelio.app.remove.repository;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import r4.a_2;
import r4.b_2;

public final class RewardedLoadCallback extends b_2 {
    public final Function1<a_2, Unit> callback;

    @SuppressWarnings("unchecked")
    public RewardedLoadCallback(Function1<? super a_2, Unit> callback) {
        this.callback = (Function1<a_2, Unit>) callback;
    }

    /**
     * Failures are ignored: the callback is not invoked and rewardedAd keeps its prior value.
     */
    @Override
    public void a(c4.l_2 error) {
    }

    @Override
    public void b(Object obj) {
        a_2 ad = (a_2) obj;
        Intrinsics.checkNotNullParameter(ad, "ad");
        // Cached before the callback so loadRewardedAd skips further requests while this ad
        // exists.
        AdsService.rewardedAd = ad;
        Function1<a_2, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(ad);
        }
    }
}
