/*
 * Logs the close click on the saved-image popup as an analytics event. It is a no-argument
 * function object that keeps the session and image ids from its constructor and sends them with
 * the event when invoked.
 */
package app.imagepopup;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class CloseImageAction extends Lambda<Unit> implements Function0<Unit> {
    public final String sessionId;
    public final String imageId;

    public CloseImageAction(String sessionId, String imageId) {
        super(0);
        this.sessionId = sessionId;
        this.imageId = imageId;
    }

    @Override
    public Unit invoke() {
        String sessionId = this.sessionId;
        String imageId = this.imageId;
        Bundle bundle = new Bundle();
        // A null id is sent as an empty string, so both keys are in every bundle this action logs.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        bundle.putString("image_id", imageId == null ? "" : imageId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SAVED_IMAGE_CLICK_CLOSE", bundle);
        return Unit.INSTANCE;
    }
}
