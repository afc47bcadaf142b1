/*
 * Saves the edited image by first putting up the loading dialog with the popup_loading_save_image
 * text and then asking the view model to save the image to the gallery.
 */
package app.editor.actions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

public final class ShowSavingPopupAction extends Lambda<Unit> implements Function0<Unit> {
  public final EditPhotoActivity editActivity;

  public ShowSavingPopupAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Unit invoke() {
    EditPhotoActivity activity = editActivity;
    String message = activity.getString(R.string.popup_loading_save_image);
    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.popup_loading_save_image)");
    // The dialog is shown before the save call, so it is already visible when saving begins.
    activity.showLoadingDialog(message);
    EditPhotoViewModel viewModel = activity.getViewModel();
    viewModel.saveImageToGallery();
    return Unit.INSTANCE;
  }
}
