package camera;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import app.imagepopup.ImagePickerActivity;

/**
 * Hands the photo the camera wrote (to the path recorded before it was launched) to the
 * activity's service, which imports it.
 */
public final class CameraResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ImagePickerActivity activity;

    public CameraResultCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled or failed capture imports nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The result carries no URI here; the photo is found by the path stored before the
            // camera was launched.
            String path = activity.getService().getImageStorage().lastSavedPath;
            activity.getService().importImage(Uri.fromFile(new File(path)));
        }
    }
}
