/*
 * Lets the user pick an image from the gallery or the camera through a bottom dialog, and shows
 * loading, confirm and permission dialogs. Each dialog shown here is added to the shared dialogs
 * list, so dismissDialogs can close them together; showLoadingDialog calls it first. On the camera
 * path, the permission is checked first; a refused check requests it, and a grant reruns the same
 * camera callback. The capture is then written to a temp file whose path is recorded in the image
 * storage. Results return through the gallery and camera callbacks registered as fields. Showing
 * the picker raises the AdsService app-open loading flag, and cancelling the picker clears it.
 */
package app.imagepopup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.Lifecycle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ads.ImageStorage;
import app.popup.ConfirmDialog;
import app.popup.ErrorDialog;
import app.popup.ActionBottomDialog;
import app.popup.LoadingDialog;
import app.popup.PermissionDialog;
import app.popup.SavedImageDialog;
import camera.CameraResultCallback;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import common.FileUris;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlinx.coroutines.Dispatchers;
import gallery.GalleryResultCallback;
import androidx.lifecycle.LifecycleKt;
import kotlin.LazyKt;

import ixvelio.app.remove.repository.AdsService;

/**
 * Activity base that shows the image picker, confirm and loading dialogs and
 * launches the gallery and the camera.
 */
public class ImagePickerActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Lazily resolved {@link ImagePickerService}.
     */
    public final Lazy<ImagePickerService> serviceLazy;

    /**
     * Dialogs shown by this activity, dismissed together by {@link #dismissDialogs()}.
     */
    public final List<DialogFragment> dialogs = new ArrayList<>();

    /**
     * Image picker dialog last shown.
     */
    public ActionBottomDialog imagePickerDialog;

    public SavedImageDialog savedImageDialog;

    public ErrorDialog errorDialog;

    /**
     * Replaced by each showConfirmDialog call, so it always refers to the confirm dialog shown
     * last.
     */
    public ConfirmDialog confirmDialog;

    /**
     * Registered in a field initializer so registration happens while the activity is being
     * constructed. The Activity Result API requires this before the activity is started. Gallery
     * picks come back to GalleryResultCallback.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryResultCallback(this));

    /**
     * Capture results come back to CameraResultCallback; the photo itself goes to the file passed
     * as the output extra in showImagePicker.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CameraResultCallback(this));

    /**
     * Asks for the camera permission the capture needs; the answer goes to onCameraPermissionResult.
     */
    public final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onCameraPermissionResult);

    /**
     * Holds the loading dialog last shown by showLoadingDialog.
     */
    public DialogFragment currentDialog;

    public ImagePickerActivity() {
        // The service is built only on the first getService call, as a view model for this
        // activity; the two nulls pass no qualifier and no parameters.
        serviceLazy = LazyKt.lazy(new ServiceLazyInitializer(this, null, null));
    }

    /**
     * Launches {@link SessionCollector} in the lifecycle's coroutine scope.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // Using the lifecycle scope ties the collector to this activity, so it is cancelled when
        // the lifecycle is destroyed.
        LifecycleCoroutineScope lifecycleScope = LifecycleKt.getCoroutineScope(lifecycle);
        // Starts SessionCollector in the lifecycle scope on the main dispatcher, leaving
        // the coroutine start option at its default.
        kotlinx.coroutines.BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SessionCollector(this));
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void onSessionReady() {
        // Empty by default.
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void onSessionEnd() {
        // Empty by default.
    }

    /**
     * Returns the lazily resolved {@link ImagePickerService}.
     */
    public ImagePickerService getService() {
        // The first call runs ServiceLazyInitializer; later calls return the same instance.
        return serviceLazy.getValue();
    }

    /**
     * Displays the image picker dialog.
     */
    public final void showImagePicker() {
        // A new dialog is created on every call, and the field keeps the latest one, which
        // onCameraPermissionResult relies on to rerun the camera callback.
        imagePickerDialog = new ActionBottomDialog();
        imagePickerDialog.show(getSupportFragmentManager(), "");

        final ActionBottomDialog dialog = imagePickerDialog;

        if (dialog != null) {
            // Gallery: logs the event and opens a chooser for any image type through GET_CONTENT;
            // the pick returns to galleryLauncher's callback.
            dialog.onGalleryCallback = () -> {
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("IMAGE_PICKER_GALLERY", null);
                ImagePickerActivity activity = ImagePickerActivity.this;
                Objects.requireNonNull(activity);
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                activity.galleryLauncher.launch(Intent.createChooser(intent, ""), null);
                return Unit.INSTANCE;
            };
        }
        if (dialog != null) {
            dialog.onCameraCallback = () -> {
                // Without the camera permission, only the request is made and the callback
                // returns; onCameraPermissionResult runs this callback again if the user grants
                // it.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    return Unit.INSTANCE;
                }
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("IMAGE_PICKER_CAMERA", null);
                ImagePickerActivity activity = ImagePickerActivity.this;
                Objects.requireNonNull(activity);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Nothing happens unless some installed app can handle the capture intent.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    File file;
                    try {
                        ImageStorage storage = activity.getService().getImageStorage();
                        // Creates a uniquely named file in the app's external Pictures directory;
                        // a null suffix gives the default ".tmp". Its absolute path is then
                        // recorded in the storage's lastSavedPath before the camera starts.
                        file = File.createTempFile("snap_edit_camera", null,
                                storage.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "this.absolutePath");
                        storage.lastSavedPath = absolutePath;
                    } catch (IOException e) {
                        // An IO failure leaves file null, so the camera is not launched and
                        // lastSavedPath keeps its previous value.
                        file = null;
                    }
                    if (file != null) {
                        // The capture app writes the photo to this URI, which FileUris builds for
                        // the temp file and passes as the output extra.
                        intent.putExtra("output", FileUris.getUriForFile(activity, file));
                        activity.cameraLauncher.launch(intent, null);
                    }
                }
                return Unit.INSTANCE;
            };
        }
        if (dialog != null) {
            // Cancelling the picker clears the ads flag raised at the end of this method.
            dialog.onCancelCallback = ResetAdsFlagAction.INSTANCE;
        }

        // Tracked so a later dismissDialogs or showLoadingDialog closes it.
        dialogs.add(imagePickerDialog);

        Objects.requireNonNull(AdsService.INSTANCE);
        // Stays true while the picker is open; ResetAdsFlagAction sets it back to false on cancel.
        AdsService.isAppOpenLoading = true;
    }

    /**
     * Granted: takes the photo. Refused: shows PermissionDialog, whose "Go to settings" opens the
     * app's settings page.
     */
    public final void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            // After a grant, reruns the camera callback of the picker shown last; that run now
            // passes the permission check and takes the photo.
            imagePickerDialog.onCameraCallback.invoke();
            return;
        }
        PermissionDialog permissionDialog = new PermissionDialog();
        permissionDialog.onGoSettingsClick = () -> {
            // Builds a package: URI from this app's package name, which makes the system open this
            // app's own details screen.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            return Unit.INSTANCE;
        };
        permissionDialog.show(getSupportFragmentManager(), "");
        // Tracked with the others so dismissDialogs can close the permission dialog too.
        dialogs.add(permissionDialog);
    }

    /**
     * Dismisses all currently shown dialogs.
     */
    public final void dismissDialogs() {
        // Null entries are skipped. The list is emptied afterwards, so each tracked dialog is
        // dismissed at most once.
        for (final DialogFragment dialog : dialogs) {
            if (dialog == null) {
                continue;
            }

            dialog.dismiss();
        }

        dialogs.clear();
    }

    public final void showLoadingDialog(String withTitle) {
        Intrinsics.checkNotNullParameter(withTitle, "withTitle");
        // Every tracked dialog is closed first, so the new loading dialog ends up as the only
        // entry in the list.
        dismissDialogs();

        LoadingDialog loadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        // The title reaches the dialog through its arguments bundle under the key dialog_title.
        bundle.putString("dialog_title", withTitle);
        loadingDialog.setArguments(bundle);
        currentDialog = loadingDialog;

        currentDialog.show(getSupportFragmentManager(), "");
        dialogs.add(currentDialog);
    }

    /**
     * When bit 1 of mask is set, the given title is ignored and the popup_loading_save_image
     * string is used. For example, mask 1 with any title shows that string, while mask 0 passes
     * the given title through.
     */
    public static void showLoadingDialog(ImagePickerActivity imagePickerActivity, String title, int mask, Object unused) {
        if ((mask & 1) != 0) {
            title = imagePickerActivity.getString(ixvelio.app.remove.R.string.popup_loading_save_image);
            Intrinsics.checkNotNullExpressionValue(title, "fun showLoadingDialog(wi\u2026.add(loadingDialog)\n    }");
        }
        imagePickerActivity.showLoadingDialog(title);
    }

    /**
     * Bits in mask pick defaults: 1 empty title, 4 the cancel string, 8 "OK", 32 no cancel action.
     * For example, 12 defaults both button texts.
     */
    public static void showConfirmDialog(ImagePickerActivity activity, String title, String message, String cancelText, String okText, final Function0<Unit> onConfirmAction, Function0<Unit> onCancelAction, int mask, Object unused) {
        if ((mask & 1) != 0) {
            title = "";
        }
        if ((mask & 4) != 0) {
            cancelText = activity.getString(ixvelio.app.remove.R.string.common_cancel);
            Intrinsics.checkNotNullExpressionValue(cancelText, "fun showConfirmDialog(\n \u2026.add(confirmDialog)\n    }");
        }
        if ((mask & 8) != 0) {
            okText = "OK";
        }
        if ((mask & 32) != 0) {
            onCancelAction = null;
        }

        // These checks run after defaults are filled in, so a null title, cancelText or okText
        // fails only when its default bit in mask is clear.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        Intrinsics.checkNotNullParameter(okText, "okText");
        // A fresh dialog replaces the previous confirmDialog; the old one stays in dialogs until
        // the next dismissDialogs.
        activity.confirmDialog = new ConfirmDialog();
        activity.confirmDialog.title = title;
        activity.confirmDialog.message = message;
        activity.confirmDialog.cancelText = cancelText;
        activity.confirmDialog.confirmText = okText;
        activity.confirmDialog.onConfirmCallback = onConfirmAction;
        activity.confirmDialog.onCancelCallback = onCancelAction;

        activity.confirmDialog.show(activity.getSupportFragmentManager(), "");
        // Tracked so dismissDialogs or showLoadingDialog closes it.
        activity.dialogs.add(activity.confirmDialog);
    }

}
