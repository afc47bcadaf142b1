/*
 * Handles a click on the editor's back control. It logs an EDITOR_CLICK_BACK analytics event
 * carrying the session id, then hands control to the activity's own back handling.
 */
package app.editor.actions;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class BackClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public BackClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity activity = this.activity;
        String sessionId = activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id is sent as an empty string, so the event always carries the session_id
        // key.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_CLICK_BACK", bundle);
        activity.onBackPressed();
    }
}
