package app.editor.actions;

import functions.Function0;
import lambdas.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import unit.Unit;

/**
 * Only forwards the revert request to the activity; confirmation is handled by ConfirmRevertAction
 * and CancelRevertAction.
 */
public final class RevertEditsAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public RevertEditsAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object run() {
    EditPhotoActivity editPhotoActivity = editActivity;
    editPhotoActivity.onRevertRequested();
    return Unit.INSTANCE;
  }
}
