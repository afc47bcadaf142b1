/*
 * Selects or deselects one detected object by mask id. It logs a select or deselect event with the
 * numeric id, marks every matching object in the detected objects view, tells the list adapter and
 * finally asks the activity to refresh its UI. The mask id must be a decimal integer string,
 * because it is parsed before anything else happens.
 */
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

public final class ToggleObjectMaskAction extends Lambda implements Function2 {
  public final EditPhotoActivity editActivity;

  public ToggleObjectMaskAction(EditPhotoActivity activity) {
    super(2);
    this.editActivity = activity;
  }

  @Override
  public Object invoke(Object maskIdArg, Object selectedArg) {
    FirebaseAnalytics analytics;
    String maskId = (String) maskIdArg;
    boolean selected = ((Boolean) selectedArg).booleanValue();
    Intrinsics.checkNotNullParameter(maskId, "maskId");
    String sessionId = editActivity.getSessionId();
    // A non-numeric id such as "a1" throws NumberFormatException here, before any event is logged
    // or view updated.
    int maskIdNumber = Integer.parseInt(maskId);
    if (selected) {
      Bundle bundle = new Bundle();
      bundle.putString("session_id", sessionId != null ? sessionId : "");
      bundle.putInt("mask_id", maskIdNumber);
      analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
      analytics.logEvent(
          "EDITOR_OBJECT_SELECT_MASK",
          bundle);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("session_id", sessionId != null ? sessionId : "");
      bundle.putInt("mask_id", maskIdNumber);
      analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
      analytics.logEvent(
          "EDITOR_OBJECT_DESELECT_MASK",
          bundle);
    }

    ActivityEditorBinding binding = editActivity.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    DetectedObjectsView detectedObjectsView = binding.detectedObjects;
    Objects.requireNonNull(detectedObjectsView);
    // Every object whose mask id equals the given string is updated, so duplicate ids all change
    // together; e.g. maskId "3" with selected true marks each object with id "3" as selected.
    for (DetectObjectModel detectObject : detectedObjectsView.objects) {
      if (Intrinsics.areEqual(detectObject.getMaskId(), maskId)) {
        detectObject.setSelected(selected);
      }
    }
    detectedObjectsView.adapter.setMaskSelected(maskId, selected);
    // updateUi runs last, so the activity sees both the model flags and the adapter state already
    // changed.
    editActivity.updateUi();
    return Unit.INSTANCE;
  }
}
