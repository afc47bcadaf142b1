/*
 * Handles undo, but in the reverse priority of redo. Brush strokes come first: when the pad
 * reports it can undo, the latest path moves from the drawing view's path stack onto its undone
 * stack. Only when it cannot does the view model's history apply; that path logs EDITOR_CLICK_UNDO
 * and launches undoChange on IO in the view model's scope.
 */
package app.editor.actions;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import databinding.ActivityEditorBinding;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function0;
import views.PadBinding;
import kotlin.Unit;

public final class UndoClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public UndoClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity activity = this.activity;
        ActivityEditorBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Strokes take precedence here, while redo checks the view model's stack first. Changing
        // either order changes which edit a click affects.
        if (binding.padView.canUndo()) {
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
            // The path stack is checked again so pop never runs on an empty stack.
            if (!drawingView.paths.isEmpty()) {
                // Pushing the popped path onto undonePaths is what lets RedoClickListener restore
                // it later.
                drawingView.undonePaths.add(drawingView.paths.pop());
                drawingView.invalidate();
                Function0<Unit> onChanged = drawingView.onBrushChange;
                if (onChanged != null) {
                    onChanged.invoke();
                }
            }
        } else if (activity.getViewModel().hasUndoHistory()) {
            EditPhotoViewModel viewModel = activity.getViewModel();
            String sessionId = viewModel.sessionId;
            String imageId = viewModel.imageId;
            Bundle bundle = new Bundle();
            bundle.putString("session_id", sessionId == null ? "" : sessionId);
            bundle.putString("image_id", imageId == null ? "" : imageId);
            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            analytics.logEvent("EDITOR_CLICK_UNDO", bundle);
            // launch returns at once, and undoChange runs on IO, bound to the view model's scope.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> UndoChangeKt.undoChange(viewModel, c));
        }
    }
}
