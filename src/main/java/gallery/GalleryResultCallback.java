/*
 * Passes the image the gallery returned on to the activity's service, which imports it.
 */
package gallery;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.imagepopup.ImagePickerActivity;

/**
 * Hands the image picked in the gallery to the activity's service, which imports it.
 */
public final class GalleryResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ImagePickerActivity activity;

    public GalleryResultCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result carries no intent when the picker is cancelled, so the URI is read only when
        // there is one.
        Uri uri = result.getData() != null ? result.getData().getData() : null;
        // A cancelled pick, or an OK result without a URI, starts no import.
        if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
            activity.getService().importImage(uri);
        }
    }
}
