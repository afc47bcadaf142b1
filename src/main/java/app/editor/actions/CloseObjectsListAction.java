/*
 * Closes the detected-objects list. It logs EDITOR_CLOSE_LIST_OBJECTS with the session id, then
 * hides the list view. It takes no arguments and returns Unit, so it fits wherever a no-argument
 * callback is expected. It throws if the activity's binding is unset.
 */
package app.editor.actions;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import databinding.ActivityEditorBinding;

public final class CloseObjectsListAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public CloseObjectsListAction(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        String sessionId = activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id becomes an empty string, so the bundle always has the key.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_CLOSE_LIST_OBJECTS", bundle);
        
        ActivityEditorBinding binding = activity.binding;
        if (binding != null) {
            // INVISIBLE rather than GONE, so the list keeps its layout space while hidden.
            binding.detectedObjects.setVisibility(View.INVISIBLE);
            // Unit is returned only to satisfy Function0; callers get no result from it.
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
