/*
 * A Runnable that shows a tooltip anchored on the brush control inside the brush settings view. It
 * needs the activity's binding to be set and throws an uninitialized-property exception if it is
 * not. The second argument to TooltipHelper.show is passed as given.
 */
package app.editor.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import tooltip.TooltipHelper;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import databinding.ActivityEditorBinding;

public final class BrushViewAnchorRunnable implements Runnable {
    public final EditPhotoActivity activity;

    public BrushViewAnchorRunnable(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditPhotoActivity activity = this.activity;
        ActivityEditorBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View brushView = binding.brushSettingsView.getBrushView();
        TooltipHelper.show(brushView, 1);
    }
}
