/*
 * Handles the new-image click on the saved-image popup. It first logs an analytics event with the
 * session and image ids, then reopens the image picker on the host activity, so the user can
 * choose another image from the gallery or camera.
 */
package app.imagepopup;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class NewImageAction extends Lambda<Unit> implements Function0<Unit> {
    public final String sessionId;
    public final String imageId;
    public final ImagePickerActivity host;

    public NewImageAction(String sessionId, String imageId, ImagePickerActivity host) {
        super(0);
        this.sessionId = sessionId;
        this.imageId = imageId;
        this.host = host;
    }

    @Override
    public Unit invoke() {
        String sessionId = this.sessionId;
        String imageId = this.imageId;
        Bundle bundle = new Bundle();
        // A null id becomes an empty string, so both keys are always in the bundle.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        bundle.putString("image_id", imageId == null ? "" : imageId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE", bundle);
        // Logging comes first, then the picker is shown, which also raises the ads loading flag.
        host.showImagePicker();
        return Unit.INSTANCE;
    }
}
