package app.imagepopup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.i_2;
import androidx.lifecycle.p_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;
import app.ads.ImageStorage;
import app.popup.ConfirmDialog;
import app.popup.ErrorDialog;
import app.popup.ImagePickerDialog;
import app.popup.LoadingDialog;
import app.popup.ResultDialog;
import camera.CameraResultCallback;
import compat.CompatActivity;
import components.AppComponents;
import contract.StartForResultContract;
import coroutines.CoroutineDispatcher;
import coroutines.Dispatchers;
import gallery.GalleryResultCallback;
import scopes.LifecycleScopes;
import scopes.MainDispatcherLoader;
import util.LazyUtils;

import ixvelio.app.remove.repository.AdsService;

/**
 * Activity base that shows the image picker, confirm and loading dialogs and
 * launches the gallery and the camera.
 */
public class ImagePickerActivity extends CompatActivity {

    /**
     * Flag value meaning no optional arguments were given to the static dialog helpers.
     */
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
    public ImagePickerDialog imagePickerDialog;

    /**
     * Not assigned in this class.
     */
    public ResultDialog resultDialog;

    /**
     * Not assigned in this class.
     */
    public ErrorDialog saveDialog;

    public ConfirmDialog confirmDialog;

    /**
     * Registered at construction, since result launchers must be registered before the activity is
     * started.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new StartForResultContract(), new GalleryResultCallback(this));

    /**
     * Registered at construction, for the same reason as the gallery launcher.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new StartForResultContract(), new CameraResultCallback(this));

    /**
     * The loading dialog last shown; it is also held in dialogs.
     */
    public DialogFragment currentDialog;

    public ImagePickerActivity() {
        // Resolution is deferred until getService is first called.
        serviceLazy = LazyUtils.lazy(1, new ServiceLazyInitializer(this, null, null));
    }

    /**
     * Launches {@link SessionCollector} in the lifecycle's coroutine scope.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p_2 lifecycle = lifecycleRegistry;
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        i_2 lifecycleScope = LifecycleScopes.getCoroutineScope(lifecycle);
        CoroutineDispatcher dispatcher = Dispatchers.DEFAULT;
        // Starts SessionCollector in the lifecycle scope on the main dispatcher; the 2 mask leaves
        // the coroutine start option at its default.
        com.bumptech.glide.g_2.m(lifecycleScope, MainDispatcherLoader.dispatcher, 0, new SessionCollector(this, null), 2, null);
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
        // The first call resolves the service through ServiceLazyInitializer.
        return (ImagePickerService) serviceLazy.getValue();
    }

    /**
     * Displays the image picker dialog.
     */
    public final void showImagePicker() {
        // A new dialog is made on every call; the earlier one stays in dialogs until
        // dismissDialogs runs.
        imagePickerDialog = new ImagePickerDialog();
        imagePickerDialog.show(getSupportFragmentManager(), "");

        final ImagePickerDialog dialog = imagePickerDialog;

        if (dialog != null) {
            // The gallery event is logged both before and after the chooser is launched.
            dialog.onGalleryClick = () -> {
                AppComponents components = AppComponents.INSTANCE;
                Analytics.get(components).tracker.logEvent(null, "IMAGE_PICKER_GALLERY", null, false, true, null);
                ImagePickerActivity activity = ImagePickerActivity.this;
                Objects.requireNonNull(activity);
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                activity.galleryLauncher.launch(Intent.createChooser(intent, ""), null);
                Analytics.get(components).tracker.logEvent(null, "IMAGE_PICKER_GALLERY", null, false, true, null);
                return Unit.INSTANCE;
            };
        }
        if (dialog != null) {
            dialog.onCameraClick = () -> {
                Analytics.get(AppComponents.INSTANCE).tracker.logEvent(null, "IMAGE_PICKER_CAMERA", null, false, true, null);
                ImagePickerActivity activity = ImagePickerActivity.this;
                Objects.requireNonNull(activity);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Skipped when no app can take a picture; only the analytics events are logged
                // then.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    File file;
                    try {
                        ImageStorage storage = activity.getService().getImageStorage();
                        // The file name starts with "snap_edit_camera" and is created in the app's
                        // external Pictures directory.
                        file = File.createTempFile("snap_edit_camera", null,
                                storage.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "this.absolutePath");
                        // Records where the camera writes, so the result callback can find the
                        // image.
                        storage.cameraImagePath = absolutePath;
                    } catch (IOException e) {
                        // On failure the camera is not launched.
                        file = null;
                    }
                    if (file != null) {
                        // The file is passed to the camera as a content URI in the output extra.
                        intent.putExtra("output", ca.k_2.b(activity, file));
                        activity.cameraLauncher.launch(intent, null);
                    }
                }
                Analytics.get(AppComponents.INSTANCE).tracker.logEvent(null, "IMAGE_PICKER_CAMERA", null, false, true, null);
                return Unit.INSTANCE;
            };
        }
        if (dialog != null) {
            // Dismissing the picker clears the first-open ads flag that is set below.
            dialog.onDismiss = ResetAdsFlagAction.INSTANCE;
        }

        dialogs.add(imagePickerDialog);

        Objects.requireNonNull(AdsService.Companion);
        // Set after the picker is shown; cleared again by ResetAdsFlagAction when it is dismissed.
        AdsService.is_ads_load_first_time_open_app = true;
    }

    /**
     * Dismisses all currently shown dialogs.
     */
    public final void dismissDialogs() {
        for (final DialogFragment dialog : dialogs) {
            // Null entries are skipped rather than dismissed.
            if (dialog == null) {
                continue;
            }

            dialog.dismiss();
        }

        // Emptied so later calls do not dismiss the same dialogs again.
        dialogs.clear();
    }

    /**
     * Closes every tracked dialog first, so only the loading dialog stays shown.
     */
    public final void showLoadingDialog2(String withTitle) {
        Intrinsics.checkNotNullParameter(withTitle, "withTitle");
        dismissDialogs();

        LoadingDialog loadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", withTitle);
        loadingDialog.setArguments(bundle);
        currentDialog = loadingDialog;

        currentDialog.show(getSupportFragmentManager(), "");
        dialogs.add(currentDialog);
    }

    public static void showLoadingDialog(ImagePickerActivity imagePickerActivity, String title, int i10, Object unsedArg) {
        // Bit 1 set means no title was given; the save-image loading string is used instead.
        if ((i10 & 1) != 0) {
            title = imagePickerActivity.getString(ixvelio.app.remove.R.string.popup_loading_save_image);
            Intrinsics.checkNotNullExpressionValue(title, "fun showLoadingDialog(wi\u2026.add(loadingDialog)\n    }");
        }
        imagePickerActivity.showLoadingDialog2(title);
    }

    /**
     * Bits in i10 pick defaults: 1 empty title, 4 the cancel string, 8 "OK", 32 no cancel action.
     * For example, 12 defaults both button texts.
     */
    public static void showConfirmDialog(ImagePickerActivity activity, String title, String message, String onCancelText, String onOkText, final Function0<Unit> onConfirmAction, Function0<Unit> onCancelAction, int i10, Object objArg) {
        if ((i10 & 1) != 0) {
            title = "";
        }
        if ((i10 & 4) != 0) {
            onCancelText = activity.getString(ixvelio.app.remove.R.string.common_cancel);
            Intrinsics.checkNotNullExpressionValue(onCancelText, "fun showConfirmDialog(\n \u2026.add(confirmDialog)\n    }");
        }
        if ((i10 & 8) != 0) {
            onOkText = "OK";
        }
        if ((i10 & 32) != 0) {
            onCancelAction = null;
        }

        // The null checks run after the defaults have been applied.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onCancelText, "cancelText");
        Intrinsics.checkNotNullParameter(onOkText, "okText");
        activity.confirmDialog = new ConfirmDialog();
        activity.confirmDialog.title = title;
        activity.confirmDialog.message = message;
        activity.confirmDialog.cancelText = onCancelText;
        activity.confirmDialog.okText = onOkText;
        activity.confirmDialog.onOk = onConfirmAction;
        activity.confirmDialog.onCancel = onCancelAction;

        activity.confirmDialog.show(activity.getSupportFragmentManager(), "");
        // Existing dialogs stay shown; this one is tracked so that dismissDialogs closes it too.
        activity.dialogs.add(activity.confirmDialog);
    }

}
