/*
 * Opens the detected objects list by logging EDITOR_OPEN_LIST_OBJECTS with the session id and then
 * making the detectedObjects view visible. Logging happens first, so the event is recorded even if
 * the binding turns out unset and the call throws.
 */
package app.editor.actions;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import databinding.ActivityEditorBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

public final class ShowObjectListAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public ShowObjectListAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object invoke() {
    FirebaseAnalytics analytics;
    String sessionId = editActivity.getSessionId();
    Bundle bundle = new Bundle();
    // An absent session id is sent as an empty string.
    bundle.putString("session_id", sessionId == null ? "" : sessionId);
    analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    analytics.logEvent(
        "EDITOR_OPEN_LIST_OBJECTS",
        bundle);
    ActivityEditorBinding binding = editActivity.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // The list's contents are not touched; only its visibility is set.
    binding.detectedObjects.setVisibility(View.VISIBLE);
    return Unit.INSTANCE;
  }
}
