/*
 * Forwards a revert request to the activity's onRevertRequested; unlike the popup confirm and
 * cancel actions, it logs nothing and touches no view model itself.
 */
package app.editor.actions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

public final class RevertEditsAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public RevertEditsAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object invoke() {
    editActivity.onRevertRequested();
    return Unit.INSTANCE;
  }
}
