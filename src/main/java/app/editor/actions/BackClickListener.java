package app.editor.actions;

import android.os.Bundle;
import android.view.View;

import analytics.Analytics;
import firebase.AppComponents;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * Back button: logs the click, then hands off to the activity's normal back handling.
 */
public final class BackClickListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public BackClickListener(EditPhotoActivity id) {
        this.activity = id;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity activity = this.activity;
        String sessionId = activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id is logged as an empty string so the parameter is always present.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        Analytics.get(AppComponents.INSTANCE).a.logEvent((String) null, "EDITOR_CLICK_BACK", bundle, false, true, (Bundle) null);
        // Logging comes first so the event is recorded even if going back finishes the activity.
        activity.onBackPressed();
    }
}
