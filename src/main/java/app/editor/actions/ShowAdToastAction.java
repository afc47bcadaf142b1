/*
 * Shows a warning toast saying the ad was not watched, built from the toast_not_watch_ads string
 * and the warning icon. Each of the toast's launch, auto-dismiss and tap-close moments is given
 * its own event tag.
 */
package app.editor.actions;

import kotlin.jvm.internal.Intrinsics;
import quadalor.SnapToast;
import events.ToastEventTag;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

public final class ShowAdToastAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public ShowAdToastAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object invoke() {
    SnapToast.ToastBuilder builder = new SnapToast.ToastBuilder();
    builder.style = 2;
    String message = editActivity.getString(R.string.toast_not_watch_ads);
    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.toast_not_watch_ads)");
    builder.message = message;
    builder.iconRes = R.drawable.ic_warning;
    builder.launchEvent = new ToastEventTag("TOAST_WATCH_ENTIRED_AD_LAUNCH", null);
    builder.autoDismissEvent = new ToastEventTag("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS", null);
    builder.tapCloseEvent = new ToastEventTag("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE", null);
    // The toast is shown over the editor activity; no other editor state is changed.
    new SnapToast(builder, null).show(editActivity, null);
    return Unit.INSTANCE;
  }
}
