/*
 * Gates a high-resolution save behind a rewarded ad. If a rewarded ad is loaded, it is shown, with
 * a content callback built from SetHighResolutionAction and ShowAdToastAction. If not,
 * ShowSaveAdAction runs the interstitial save and a new rewarded ad is requested.
 */
package app.editor.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.android.gms.ads.rewarded.RewardedAd;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import app.ads.AdsShowCallback;
import app.ads.NoOpResultHandler;

public final class SaveWithAdsAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditPhotoActivity activity;

    public SaveWithAdsAction(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        AdsService service = AdsService.INSTANCE;
        EditPhotoActivity activity = this.activity;
        SetHighResolutionAction highResolution = new SetHighResolutionAction(activity);
        ShowAdToastAction toast = new ShowAdToastAction(activity);
        ShowSaveAdAction saveAd = new ShowSaveAdAction(activity);
        RewardedAd ad = AdsService.rewardedAd;
        if (ad == null) {
            // No rewarded ad ready: fall back to the interstitial flow
            saveAd.invoke();
            // The reload result goes to a no-op handler; nothing here waits for the load.
            service.loadRewardedAd(NoOpResultHandler.INSTANCE);
        } else {
            // appOpenShowing is cleared before show and set back to true by the reward callback
            // passed to show.
            AdsService.appOpenShowing = false;
            ad.show(activity, () -> AdsService.appOpenShowing = true);
            RewardedAd current = AdsService.rewardedAd;
            if (current != null) {
                // The content callback is attached after show is called, and only if
                // AdsService.rewardedAd is still non-null at that point.
                current.setFullScreenContentCallback(new AdsShowCallback(highResolution, toast));
            }
        }
        return Unit.INSTANCE;
    }
}
