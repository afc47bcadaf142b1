/*
 * Shows an interstitial at the ON_SAVE position with SetQualityHighAction as its callback, which
 * ties the high-resolution save to that ad. SaveWithAdsAction uses it when no rewarded ad is
 * loaded.
 */
package app.editor.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class ShowSaveAdAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public ShowSaveAdAction(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        AdsService.INSTANCE.showInterstitial(activity, AdsService.AdsPosition.ON_SAVE, new SetQualityHighAction(activity));
        return Unit.INSTANCE;
    }
}
