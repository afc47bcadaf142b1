package app.editor.actions;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import firebase.AppComponents;
import analytics.Analytics;
import databinding.ActivityEditorBinding;

/**
 * Hides the objects list and logs the close.
 */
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
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        Analytics.get(AppComponents.INSTANCE).a.logEvent((String) null, "EDITOR_CLOSE_LIST_OBJECTS", bundle, false, true, (Bundle) null);
        
        ActivityEditorBinding binding = activity.binding;
        if (binding != null) {
            // Visibility 4 is INVISIBLE, so the list keeps its layout space while hidden.
            binding.detectedObjects.setVisibility(4);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
