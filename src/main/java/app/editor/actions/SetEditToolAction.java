/*
 * Applies an edit tool chosen in the editor. It logs the click, stores the mode on the pad view,
 * sets the drawing view's AUTO_AI flag and sets pan gestures to match. Choosing AUTO_AI also logs
 * its own event and, unless the view model is already picking up, shows a loading dialog and
 * starts an object scan coroutine. Both bindings, the activity's and the pad view's, must already
 * be set, or the call throws.
 */
package app.editor.actions;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import databinding.ActivityEditorBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import views.PadBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

public final class SetEditToolAction extends Lambda implements Function1 {
  public final EditPhotoActivity editActivity;

  public SetEditToolAction(EditPhotoActivity activity) {
    super(1);
    this.editActivity = activity;
  }

  @Override
  public Object invoke(Object modeArg) {
    ActivityEditorBinding binding;
    SnapDrawingView drawingView;
    EditToolsView.EditMode mode = (EditToolsView.EditMode) modeArg;
    Intrinsics.checkNotNullParameter(mode, "mode");

    String sessionId = editActivity.getSessionId();
    Bundle bundle = new Bundle();
    bundle.putString("session_id", sessionId == null ? "" : sessionId);
    FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    // EDITOR_CLICK_BRUSH is logged for every mode passed in, before any view state changes.
    analytics.logEvent(
        "EDITOR_CLICK_BRUSH",
        bundle);

    binding = editActivity.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    IxveLioPadView padView = binding.padView;
    Objects.requireNonNull(padView);
    padView.tool = mode;
    PadBinding padBinding = padView.binding;
    if (padBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    drawingView = padBinding.vIxveLio;
    boolean autoAi = (mode == EditToolsView.EditMode.AUTO_AI);
    // The drawing view learns the mode only through this flag; invalidate forces a redraw so the
    // change shows at once.
    drawingView.autoAiMode = autoAi;
    drawingView.invalidate();

    EditToolsView.EditMode brushMode = EditToolsView.EditMode.BRUSH;
    // One-finger scroll and fling are both disabled in BRUSH mode and enabled for every other
    // mode, e.g. AUTO_AI.
    padView.setOneFingerScrollEnabled(mode != brushMode);
    boolean enableFling = mode != brushMode;
    padView.setFlingEnabled(enableFling);

    if (mode == EditToolsView.EditMode.AUTO_AI) {
      String autoAiSessionId = editActivity.getSessionId();
      Bundle autoAiBundle = new Bundle();
      autoAiBundle.putString("session_id", autoAiSessionId != null ? autoAiSessionId : "");

      FirebaseAnalytics autoAiAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
      autoAiAnalytics.logEvent(
          "EDITOR_CLICK_AUTO_AI",
          autoAiBundle);

      // If the view model is already picking up, no dialog is shown and no second scan starts;
      // only the AUTO_AI event is logged.
      if (!editActivity.getViewModel().isPickingUp) {
        EditPhotoActivity activity = editActivity;
        String message = activity.getString(R.string.popup_loading_scan_objects);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.popup_loading_scan_objects)");
        activity.showLoadingDialog(message);

        EditPhotoViewModel viewModel = editActivity.getViewModel();
        Objects.requireNonNull(viewModel);
        // The start time in milliseconds is handed to startAIScan, which runs on the IO dispatcher
        // in viewModelScope.
        double startTime = System.currentTimeMillis();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
            (s, c) -> StartAIScanKt.startAIScan(viewModel, startTime, c));
      }
    }
    return Unit.INSTANCE;
  }
}
