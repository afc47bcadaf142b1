package app.editor.actions;

import functions.Function0;
import intrinsics.IntrinsicsKt;
import lambdas.Lambda;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import unit.Unit;

/**
 * Shows the loading popup before the save starts, so the popup is already visible while saving.
 */
public final class ShowSavingPopupAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public ShowSavingPopupAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object run() {
    EditPhotoActivity activity_this = editActivity;
    String loading_message = activity_this.getString(R.string.popup_loading_save_image);
    IntrinsicsKt.checkNotNullExpressionValue(loading_message, "getString(R.string.popup_loading_save_image)");
    activity_this.showLoading(loading_message);
    EditPhotoViewModel viewModel = activity_this.getViewModel();
    viewModel.saveImage();
    return Unit.INSTANCE;
  }
}
