/*
 * Saves the edited image to the gallery at the HIGH level, whose size band runs from 1200 to 1920,
 * leaving the saving work to the view model.
 */
package app.editor.actions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

public final class SetHighResolutionAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public SetHighResolutionAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object invoke() {
    EditPhotoViewModel viewModel = editActivity.getViewModel();
    viewModel.saveLargeImageToGallery(ResolutionLevel.HIGH);
    return Unit.INSTANCE;
  }
}
