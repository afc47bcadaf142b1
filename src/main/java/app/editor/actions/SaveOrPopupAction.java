package app.editor.actions;

import core.BooleanUtils;
import core.Unit;
import functions.Function0;
import lambda.Lambda;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import app.ads.AdsConfigHolder;

/**
 * Saves the image, putting the on-save interstitial first only when the remote config enables the
 * saved-image popup.
 */
public final class SaveOrPopupAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public SaveOrPopupAction(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        InterstitialAdsConfig config = AdsConfigHolder.instance.getInterstitialConfig();
        // A missing config is treated as disabled, so the image is saved at once with no ad.
        if (BooleanUtils.isTrue(config == null ? null : Boolean.valueOf(config.getSavedImagePopupEnabled()))) {
            AdsService.instance.showInterstitial(activity, AdsService.AdsPosition.ON_SAVE, new SaveImageAction(activity));
        } else {
            activity.getViewModel().saveImageToGallery();
        }
        return Unit.INSTANCE;
    }
}
