/*
 * Implements press-and-hold compare. While a finger is down on the control, the pad shows the
 * original image; lifting or cancelling hides it again. Only the press logs EDITOR_CLICK_COMPARE,
 * with both the session id and the image id.
 */
package app.editor.actions;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import databinding.ActivityEditorBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CompareTouchListener implements View.OnTouchListener {
    public final EditPhotoActivity activity;

    public CompareTouchListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditPhotoActivity activity = this.activity;
        // ACTION_MASK strips the pointer-index bits, so multi-touch action codes compare correctly
        // against the plain constants.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            // CANCEL is handled like UP, so the original is hidden again even when the gesture is
            // taken away from this view.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ActivityEditorBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.padView.setOriginalVisible(false);
            }
        } else {
            String sessionId = activity.getSessionId();
            String imageId = activity.getImageId();
            Bundle bundle = new Bundle();
            bundle.putString("session_id", sessionId == null ? "" : sessionId);
            bundle.putString("image_id", imageId == null ? "" : imageId);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_CLICK_COMPARE", bundle);
            ActivityEditorBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.padView.setOriginalVisible(true);
        }
        // Returning true consumes every event, including the DOWN, so the view keeps receiving the
        // gesture through to UP or CANCEL.
        return true;
    }
}
