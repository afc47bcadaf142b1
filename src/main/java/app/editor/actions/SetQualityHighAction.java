/*
 * A no-argument callback that asks the view model to save the large image at ResolutionLevel.HIGH.
 * ShowSaveAdAction passes it to the interstitial as the follow-up step.
 */
package app.editor.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class SetQualityHighAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public SetQualityHighAction(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.getViewModel().saveLargeImageToGallery(ResolutionLevel.HIGH);
        return Unit.INSTANCE;
    }
}
