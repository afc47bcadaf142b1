package app.editor.actions;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Objects;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import databinding.ActivityEditorBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

/**
 * Starts erasing: logs the request with its mode, then runs the erase on a background coroutine.
 */
public final class EraseSelectedAction extends Lambda implements Function1 {
  public final EditPhotoActivity editActivity;

  public EraseSelectedAction(EditPhotoActivity activity) {
    super(1);
    this.editActivity = activity;
  }

  @Override
  public Object invoke(Object selection_data_bitmap_obj) {
    Bitmap selection_data_bitmap = (Bitmap) selection_data_bitmap_obj;
    EditPhotoViewModel photo_view_model = editActivity.getViewModel();
    ActivityEditorBinding activityEditorBinding = editActivity.binding;
    if (activityEditorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    IxveLioPadView snap_edit_pad = activityEditorBinding.padView;
    // The ids are read on the calling thread before the coroutine starts, so later selection
    // changes do not affect this erase.
    List selected_ids = snap_edit_pad.getSelectedIds();
    Objects.requireNonNull(photo_view_model);
    Intrinsics.checkNotNullParameter(selected_ids, "selectedIds");
    String view_tag = photo_view_model.tag;
    // Built for the tag and message checks below. The string concatenation turns a null bitmap
    // into "null" and never fails.
    String log_message = "erase " + selected_ids + " " + selection_data_bitmap;
    Intrinsics.checkNotNullParameter(view_tag, "tag");
    Intrinsics.checkNotNullParameter(log_message, "message");
    String this_session_id = photo_view_model.sessionId;
    String this_image_id = photo_view_model.imageId;
    String tool_mode = selection_data_bitmap != null ? "Brush" : "AutoAI";
    Bundle bundle_obj = new Bundle();
    bundle_obj.putString("session_id", this_session_id == null ? "" : this_session_id);
    bundle_obj.putString("image_id", this_image_id == null ? "" : this_image_id);
    bundle_obj.putString("mode", tool_mode);
    FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    analytics.logEvent(
        "EDITOR_CLICK_REMOVE",
        bundle_obj);
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(photo_view_model), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
        (s, c) -> new EraseCoroutine(photo_view_model, selection_data_bitmap, selected_ids).invokeSuspend(c));
    return Unit.INSTANCE;
  }
}
