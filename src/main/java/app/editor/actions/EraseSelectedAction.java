/*
 * Starts an object erase when the editor receives a mask. The function takes a Bitmap, collects
 * the ids currently selected on the pad view, logs EDITOR_CLICK_REMOVE and hands both to
 * EraseCoroutine on the view model's IO scope. The analytics mode tells the two erase paths apart,
 * and the erase itself runs after invoke has returned.
 */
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

public final class EraseSelectedAction extends Lambda implements Function1 {
  public final EditPhotoActivity editActivity;

  public EraseSelectedAction(EditPhotoActivity activity) {
    super(1);
    this.editActivity = activity;
  }

  @Override
  public Object invoke(Object maskArg) {
    Bitmap maskBitmap = (Bitmap) maskArg;
    EditPhotoViewModel viewModel = editActivity.getViewModel();
    ActivityEditorBinding binding = editActivity.binding;
    // If the activity's binding has not been set yet, this throws instead of continuing.
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    IxveLioPadView padView = binding.padView;
    // Selected ids come from the pad view, not the view model, and are passed unchanged to
    // EraseCoroutine.
    List selectedIds = padView.getSelectedIds();
    Objects.requireNonNull(viewModel);
    Intrinsics.checkNotNullParameter(selectedIds, "selectedIds");
    String tag = viewModel.tag;
    String message = "erase " + selectedIds + " " + maskBitmap;
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(message, "message");
    String sessionId = viewModel.sessionId;
    String imageId = viewModel.imageId;
    // A non-null mask logs mode "Brush" and a null one logs "AutoAI"; null session or image ids
    // become empty strings below.
    String mode = maskBitmap != null ? "Brush" : "AutoAI";
    Bundle bundle = new Bundle();
    bundle.putString("session_id", sessionId == null ? "" : sessionId);
    bundle.putString("image_id", imageId == null ? "" : imageId);
    bundle.putString("mode", mode);
    FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    analytics.logEvent(
        "EDITOR_CLICK_REMOVE",
        bundle);
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
        (s, c) -> new EraseCoroutine(viewModel, maskBitmap, selectedIds).erase(c));
    return Unit.INSTANCE;
  }
}
