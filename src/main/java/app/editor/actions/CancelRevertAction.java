/*
 * Records that the user dismissed the revert popup: invoking this zero-argument function reads the
 * activity's session id and logs POPUP_REVERT_CLICK_CANCEL to Firebase Analytics, with no other
 * effect on the editor.
 */
package app.editor.actions;

import android.os.Bundle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

public final class CancelRevertAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public CancelRevertAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object invoke() {
    FirebaseAnalytics analytics;
    String sessionId = editActivity.getSessionId();
    Bundle bundle = new Bundle();
    // A missing session id is sent as an empty string, so the event always carries the session_id
    // key.
    bundle.putString("session_id", sessionId == null ? "" : sessionId);
    analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    analytics.logEvent(
        "POPUP_REVERT_CLICK_CANCEL",
        bundle);
    return Unit.INSTANCE;
  }
}
