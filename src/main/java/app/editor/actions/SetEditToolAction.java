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

  /**
   * Switches the pad tool. Every switch logs EDITOR_CLICK_BRUSH, whatever the mode; AUTO_AI also
   * logs its own event and may start a scan.
   */
  @Override
  public Object invoke(Object edit_mode_obj) {
    ActivityEditorBinding activityEditorBinding;
    SnapDrawingView snap_drawing_view;
    EditToolsView.EditMode selected_mode = (EditToolsView.EditMode) edit_mode_obj;
    Intrinsics.checkNotNullParameter(selected_mode, "mode");

    String current_session_id = editActivity.getSessionId();
    Bundle bundle_obj = new Bundle();
    bundle_obj.putString("session_id", current_session_id == null ? "" : current_session_id);
    FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    analytics.logEvent(
        "EDITOR_CLICK_BRUSH",
        bundle_obj);

    activityEditorBinding = editActivity.binding;
    if (activityEditorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    IxveLioPadView snap_edit_pad = activityEditorBinding.padView;
    Objects.requireNonNull(snap_edit_pad);
    // The tool is stored before the drawing view is touched. If the pad binding is null, the throw
    // below leaves the tool set but the drawing view unchanged.
    snap_edit_pad.tool = selected_mode;
    PadBinding pad_binding = snap_edit_pad.binding;
    if (pad_binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    snap_drawing_view = (SnapDrawingView) pad_binding.vIxveLio;
    boolean is_auto_ai = (selected_mode == EditToolsView.EditMode.AUTO_AI);
    // The drawing view is redrawn right away so the AUTO_AI drawing state shows without waiting
    // for another event.
    snap_drawing_view.autoAiMode = is_auto_ai;
    snap_drawing_view.invalidate();

    EditToolsView.EditMode edit_modes = EditToolsView.EditMode.BRUSH;
    // Brush mode turns off one-finger scroll and fling, so single-finger drags draw instead of
    // panning; every other mode turns both back on.
    snap_edit_pad.setOneFingerScrollEnabled(selected_mode != edit_modes);
    boolean enable_fling = selected_mode != edit_modes;
    snap_edit_pad.setFlingEnabled(enable_fling);

    if (selected_mode == EditToolsView.EditMode.AUTO_AI) {
      String auto_ai_session_id = editActivity.getSessionId();
      Bundle analytics_params = new Bundle();
      analytics_params.putString("session_id", auto_ai_session_id != null ? auto_ai_session_id : "");

      FirebaseAnalytics analytics_service = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
      analytics_service.logEvent(
          "EDITOR_CLICK_AUTO_AI",
          analytics_params);

      // No new scan starts while the view model is already picking up, so repeated taps do not
      // stack scans or loading popups.
      if (!editActivity.getViewModel().isPickingUp) {
        EditPhotoActivity this_activity = editActivity;
        String message = this_activity.getString(R.string.popup_loading_scan_objects);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.popup_loading_scan_objects)");
        this_activity.showLoadingDialog2(message);

        EditPhotoViewModel photo_view_model = editActivity.getViewModel();
        Objects.requireNonNull(photo_view_model);
        // The start time is passed to the scan, presumably so it can measure how long the scan
        // takes.
        double start_timestamp = System.currentTimeMillis();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(photo_view_model), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
            (s, c) -> StartAIScanContinuationKt.startAIScan(photo_view_model, start_timestamp, c));
      }
    }
    return Unit.INSTANCE;
  }
}
