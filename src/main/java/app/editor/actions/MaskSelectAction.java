/*
 * Handles a checkbox change on a detected object, given the object's id as a string and the new
 * checked state. It logs a select or deselect event with the session id and the id parsed as an
 * int. It then toggles that id in the drawing view's selected ids, redraws the view and asks the
 * activity to refresh its UI.
 */
package app.editor.actions;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import views.PadBinding;
import databinding.ActivityEditorBinding;

public final class MaskSelectAction extends Lambda implements Function2 {
    public final EditPhotoActivity activity;

    public MaskSelectAction(EditPhotoActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object maskIdArg, Object checkedArg) {
        String id = (String) maskIdArg;
        boolean selected = ((Boolean) checkedArg).booleanValue();
        String sessionId = activity.getSessionId();

        if (selected) {
            // The id must be a decimal integer string, or parseInt throws NumberFormatException
            // before anything is logged or changed. For example, "12" is logged as mask_id 12.
            int maskId = Integer.parseInt(id);
            Bundle bundle = new Bundle();
            String loggedSessionId = sessionId;
            if (sessionId == null) {
                loggedSessionId = "";
            }
            bundle.putString("session_id", loggedSessionId);
            bundle.putInt("mask_id", maskId);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_OBJECT_SELECT_CHECKBOX", bundle);
        } else {
            int maskId = Integer.parseInt(id);
            Bundle bundle = new Bundle();
            String loggedSessionId = sessionId;
            if (sessionId == null) {
                loggedSessionId = "";
            }
            bundle.putString("session_id", loggedSessionId);
            bundle.putInt("mask_id", maskId);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_OBJECT_DESELECT_CHECKBOX", bundle);
        }
        
        ActivityEditorBinding binding = activity.binding;
        if (binding != null) {
            IxveLioPadView padView = binding.padView;
            PadBinding padBinding = padView.binding;
            if (padBinding != null) {
                // Toggle the mask's selection
                SnapDrawingView drawingView = padBinding.vIxveLio;
                // The toggle follows the current contents of the selected ids, not the checked
                // flag. If the id is already present it is removed even when checked is true, so
                // the collection and the checkbox must stay in step.
                if (drawingView.maskSelectedIds.contains(id)) {
                    drawingView.maskSelectedIds.remove(id);
                } else {
                    drawingView.maskSelectedIds.add(id);
                }
                drawingView.invalidate();
            } else {
                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                 throw null;
            }
            
            // The activity refresh runs after the selected ids have changed, so it sees the
            // updated selection.
            activity.updateUi();
            
        } else {
             Intrinsics.throwUninitializedPropertyAccessException("binding");
             throw null;
        }
        
        return Unit.INSTANCE;
    }
}
