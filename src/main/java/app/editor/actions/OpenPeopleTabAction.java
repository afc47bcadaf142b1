/*
 * Logs EDITOR_CLICK_TAB_PEOPLE with the activity's session id when the editor's people tab is
 * picked; invoking it changes no editor state, only the analytics record.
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

public final class OpenPeopleTabAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public OpenPeopleTabAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object invoke() {
    FirebaseAnalytics analytics;
    String sessionId = editActivity.getSessionId();
    Bundle bundle = new Bundle();
    // A null session id is replaced by an empty string so the session_id parameter is always
    // present.
    bundle.putString("session_id", sessionId == null ? "" : sessionId);
    analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    analytics.logEvent(
        "EDITOR_CLICK_TAB_PEOPLE",
        bundle);
    return Unit.INSTANCE;
  }
}
