/*
 * Handles redo at two levels. If the view model's redo stack has entries, it logs
 * EDITOR_CLICK_REDO and launches the view model's redoChange on the IO dispatcher in the view
 * model's scope. Otherwise it redoes a brush stroke: when the pad reports it can redo, the latest
 * undone path is moved back onto the drawing view's path stack.
 */
package app.editor.actions;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import databinding.ActivityEditorBinding;
import com.google.firebase.ktx.Firebase;
import views.PadBinding;

public final class RedoClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public RedoClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity activity = this.activity;
        // View-model redo takes precedence; brush strokes are redone only when the view model's
        // redo stack is empty.
        if (!activity.getViewModel().redoStack.isEmpty()) {
            EditPhotoViewModel viewModel = activity.getViewModel();
            String sessionId = viewModel.sessionId;
            String imageId = viewModel.imageId;
            Bundle bundle = new Bundle();
            bundle.putString("session_id", sessionId == null ? "" : sessionId);
            bundle.putString("image_id", imageId == null ? "" : imageId);
            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            analytics.logEvent("EDITOR_CLICK_REDO", bundle);
            // launch returns at once, and redoChange runs on IO, bound to the view model's scope.
            // Brush-stroke redo logs no analytics event.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> RedoChangeKt.redoChange(viewModel, c));
        } else {
            ActivityEditorBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (binding.padView.canRedo()) {
                ActivityEditorBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                PadBinding padBinding = binding2.padView.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView drawingView = padBinding.vIxveLio;
                // canRedo is checked first, and the undone stack is checked again so pop never
                // runs on an empty stack, which would throw.
                if (!drawingView.undonePaths.isEmpty()) {
                    // pop takes the most recently undone path, so repeated redos restore strokes
                    // in the reverse of the order they were undone.
                    drawingView.paths.add(drawingView.undonePaths.pop());
                    drawingView.invalidate();
                    // onBrushChange is optional; when it is set, it is called after the path has
                    // moved and the view has been invalidated.
                    Function0<Unit> onChanged = drawingView.onBrushChange;
                    if (onChanged != null) {
                        onChanged.invoke();
                    }
                }
            }
        }
    }
}
