/*
 * Reacts to a brush-mode toggle given as a boolean. It logs an eraser or a draw analytics event
 * with the session id, then copies the flag onto the drawing view inside the pad's binding. Both
 * the activity's binding and the pad's binding must be set before this runs; otherwise it throws.
 */
package app.editor.actions;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import views.PadBinding;
import databinding.ActivityEditorBinding;

public final class BrushModeAction extends Lambda implements Function1 {
    public final EditPhotoActivity activity;

    public BrushModeAction(EditPhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object eraseModeArg) {
        // The argument arrives untyped through Function1 and must be a Boolean, or the cast fails
        // before anything is logged.
        boolean eraseMode = ((Boolean) eraseModeArg).booleanValue();
        String sessionId = activity.getSessionId();
        
        // Both branches build the same bundle and differ only in the event name: true logs the
        // eraser event and false logs the draw event.
        if (eraseMode) {
            Bundle bundle = new Bundle();
            String loggedSessionId = sessionId;
            if (sessionId == null) {
                loggedSessionId = "";
            }
            bundle.putString("session_id", loggedSessionId);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_CLICK_BRUSH_MODE_ERASER", bundle);
        } else {
            Bundle bundle = new Bundle();
            String loggedSessionId = sessionId;
            if (sessionId == null) {
                loggedSessionId = "";
            }
            bundle.putString("session_id", loggedSessionId);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_CLICK_BRUSH_MODE_DRAW", bundle);
        }

        // An unset binding is reported as an uninitialized "binding" property; the throw null
        // after each such call is never reached.
        ActivityEditorBinding binding = activity.binding;
        if (binding != null) {
            PadBinding padBinding = binding.padView.binding;
            if (padBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Only the mode flag is set here; this method does not invalidate the drawing view.
            padBinding.vIxveLio.eraseMode = eraseMode;
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
