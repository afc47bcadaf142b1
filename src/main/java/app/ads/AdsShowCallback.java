/*
 * Full-screen content callback that, on dismissal, runs one of two supplied actions chosen by the
 * shared appOpenShowing flag, and, once content is shown, clears the stored rewarded ad and starts
 * loading another.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.repository.AdsService;

public final class AdsShowCallback extends FullScreenContentCallback {
    public final Function0<Unit> onShowAction;
    public final Function0<Unit> onSkipAction;

    public AdsShowCallback(Function0<Unit> onShowAction, Function0<Unit> onSkipAction) {
        this.onShowAction = onShowAction;
        this.onSkipAction = onSkipAction;
    }

    /**
     * The flag is read when dismissal happens, not when this callback was built.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        (AdsService.appOpenShowing ? this.onShowAction : this.onSkipAction).invoke();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsService.rewardedAd = null;
        AdsService.INSTANCE.loadRewardedAd(null);
    }
}
