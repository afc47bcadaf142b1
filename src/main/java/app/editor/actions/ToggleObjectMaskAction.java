package app.editor.actions;

import android.os.Bundle;

import java.util.Objects;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import databinding.ActivityEditorBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;
import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

/**
 * Handles a mask being selected or deselected: logs the change, mirrors it into the detected
 * objects and their adapter, then notifies the activity.
 */
public final class ToggleObjectMaskAction extends Lambda implements Function2 {
  public final EditPhotoActivity editActivity;

  public ToggleObjectMaskAction(EditPhotoActivity activity) {
    super(2);
    this.editActivity = activity;
  }

  @Override
  public Object invoke(Object mask_id_obj, Object selected_obj) {
    FirebaseAnalytics analytics;
    String mask_id_str = (String) mask_id_obj;
    boolean selected = ((Boolean) selected_obj).booleanValue();
    Intrinsics.checkNotNullParameter(mask_id_str, "maskId");
    String this_session_id = editActivity.getSessionId();
    // The mask id must be a decimal integer string; a value like "abc" throws
    // NumberFormatException before anything is logged or changed.
    int mask_id_int = Integer.parseInt(mask_id_str);
    if (selected) {
      Bundle bundle_obj = new Bundle();
      bundle_obj.putString("session_id", this_session_id != null ? this_session_id : "");
      bundle_obj.putInt("mask_id", mask_id_int);
      analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
      analytics.logEvent(
          "EDITOR_OBJECT_SELECT_MASK",
          bundle_obj);
    } else {
      Bundle bundle_obj = new Bundle();
      bundle_obj.putString("session_id", this_session_id != null ? this_session_id : "");
      bundle_obj.putInt("mask_id", mask_id_int);
      analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
      analytics.logEvent(
          "EDITOR_OBJECT_DESELECT_MASK",
          bundle_obj);
    }

    // Binding must be set before this runs; if it is null, this throws instead of updating the
    // view.
    ActivityEditorBinding activityEditorBinding = editActivity.binding;
    if (activityEditorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    DetectedObjectsView detected_objects_view = activityEditorBinding.detectedObjects;
    Objects.requireNonNull(detected_objects_view);
    // Every object with a matching mask id is updated, so duplicate ids all change together.
    for (DetectObjectModel detect_object : detected_objects_view.objects) {
      if (Intrinsics.areEqual(detect_object.getMaskId(), mask_id_str)) {
        detect_object.setSelected(selected);
      }
    }
    // The adapter keeps its own selection state, so it is updated separately from the model
    // objects above.
    detected_objects_view.adapter.setMaskSelected(mask_id_str, selected);
    editActivity.updateUi();
    return Unit.INSTANCE;
  }
}
