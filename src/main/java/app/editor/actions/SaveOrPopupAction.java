/*
 * Saves the image. When the ads config enables the saved-image popup, it first shows an
 * interstitial at the ON_SAVE position with SaveImageAction as the callback. Otherwise it saves
 * straight away.
 */
package app.editor.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import app.ads.AdsConfigs;

public final class SaveOrPopupAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditPhotoActivity activity;

    public SaveOrPopupAction(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        InterstitialAdsConfig config = AdsConfigs.INSTANCE.interstitialConfig();
        // A missing config counts as disabled: null maps to null, which never equals Boolean.TRUE.
        if (Boolean.TRUE.equals(config == null ? null : Boolean.valueOf(config.getSavedImagePopupEnabled()))) {
            AdsService.INSTANCE.showInterstitial(activity, AdsService.AdsPosition.ON_SAVE, new SaveImageAction(activity));
        } else {
            activity.getViewModel().saveImageToGallery();
        }
        return Unit.INSTANCE;
    }
}
