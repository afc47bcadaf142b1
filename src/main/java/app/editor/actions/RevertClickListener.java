/*
 * Handles a click on revert. It always logs EDITOR_CLICK_REVERT. Only when the view model has undo
 * history does it also log POPUP_REVERT_LAUNCH and show a confirmation dialog; with no history the
 * click is logged and nothing else happens.
 */
package app.editor.actions;

import android.os.Bundle;
import android.view.View;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import app.imagepopup.ImagePickerActivity;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;

public final class RevertClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public RevertClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity activity = this.activity;
        String sessionId = activity.getSessionId();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_CLICK_REVERT", bundle);
        // The popup is skipped when there is no history to revert.
        if (activity.getViewModel().hasUndoHistory()) {
            // The session id is read again for the popup event, and a null is logged as an empty
            // string.
            String popupSessionId = activity.getSessionId();
            Bundle popupBundle = new Bundle();
            popupBundle.putString("session_id", popupSessionId != null ? popupSessionId : "");
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_REVERT_LAUNCH", popupBundle);
            String title = activity.getString(R.string.popup_revert_title);
            String body = activity.getString(R.string.popup_revert_body);
            String button = activity.getString(R.string.popup_revert_button);
            // ConfirmRevertAction and CancelRevertAction handle the two popup choices.
            ImagePickerActivity.showConfirmDialog(activity, title, body, null, button, new ConfirmRevertAction(activity), new CancelRevertAction(activity), 4, null);
        }
    }
}
