/*
 * Handles the revert popup's confirm button by logging POPUP_REVERT_CLICK_REVERT with the session
 * id and then starting the revert as a coroutine on the view model. The call returns as soon as
 * the coroutine is launched, so the revert finishes later and off the main thread.
 */
package app.editor.actions;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlinx.coroutines.Dispatchers;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

public final class ConfirmRevertAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public ConfirmRevertAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object invoke() {
    String sessionId = editActivity.getSessionId();
    Bundle bundle = new Bundle();
    bundle.putString("session_id", sessionId == null ? "" : sessionId);
    FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    analytics.logEvent(
        "POPUP_REVERT_CLICK_REVERT",
        bundle);
    EditPhotoViewModel viewModel = editActivity.getViewModel();
    Objects.requireNonNull(viewModel);
    // Launched in viewModelScope on the IO dispatcher, so the revert is cancelled if the view
    // model is cleared first.
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
        (s, c) -> RevertChangeKt.revertChange(viewModel, c));
    return Unit.INSTANCE;
  }
}
