package app.imagepopup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class ShareImageAction extends Lambda<Unit> implements Function0<Unit> {
    public final String sessionId;
    public final String imageId;
    public final ImagePickerActivity activity;
    public final Uri imageUri;

    public ShareImageAction(String sessionId, String imageId, ImagePickerActivity activity, Uri imageUri) {
        super(0);
        this.sessionId = sessionId;
        this.imageId = imageId;
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public Unit invoke() {
        String sessionId = this.sessionId;
        String imageId = this.imageId;
        Bundle bundle = new Bundle();
        // An empty string replaces a null id, so both keys are present in the logged bundle.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        bundle.putString("image_id", imageId == null ? "" : imageId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SAVED_IMAGE_CLICK_SHARE", bundle);
        ImagePickerActivity host = activity;
        Uri uri = imageUri;
        Objects.requireNonNull(host);
        // A null URI stops here, so the event is logged but no share sheet opens.
        if (uri != null) {
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType("image/*");
            // A null chooser title leaves the system's default title in place.
            host.startActivity(Intent.createChooser(intent, null));
        }
        return Unit.INSTANCE;
    }
}
