/*
 * A no-argument callback that saves the current image to the gallery through the activity's view
 * model. SaveOrPopupAction passes it to showInterstitial as the follow-up step.
 */
package app.editor.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class SaveImageAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public SaveImageAction(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.getViewModel().saveImageToGallery();
        return Unit.INSTANCE;
    }
}
