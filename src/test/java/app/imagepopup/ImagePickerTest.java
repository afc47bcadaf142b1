/*
 * Robolectric tests of the image picker hosted by HomeActivity. They drive the bottom sheet's rows
 * and answer the system intents and the permission prompt by hand. Helpers idle the main looper,
 * poll for the editor to open, write PNG files and read decoded image bounds from the storage's
 * images directory. The tests cover the gallery chooser and the cancel flag, and a gallery pick
 * producing a full-size and a reduced temp file before the editor opens. They also cover a camera
 * refusal offering the settings screen, and a granted camera photo taking the same path as a
 * gallery image.
 */
package app.imagepopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.popup.PermissionDialog;
import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /** A pick leaves the resume-ad flag set (only a cancelled picker clears it); later tests start without it. */
    @After
    public void clearPickerFlag() {
        AdsService.isAppOpenLoading = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, idling the looper and sleeping 20 ms between checks, which gives
     * background work about ten seconds before the assertion fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            idle();
            Thread.sleep(20);
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }

    static ImagePickerActivity host() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static boolean editorOpened(ImagePickerActivity host) {
        // This drains the started-activity queue, so a second call sees only activities started
        // after the first.
        for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(EditPhotoActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    static void writeImage(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static BitmapFactory.Options bounds(ImagePickerActivity host, String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth and outHeight are filled without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(host.getService().getImageStorage().getImagesDirectory() + name, options);
        return options;
    }

    /** Answers the platform's pending permission prompt, as a person would in its dialog. */
    static void answerCamera(ImagePickerActivity host, boolean grant) {
        String[] camera = {Manifest.permission.CAMERA};
        // The runtime permission request shows up as a started-for-result intent with
        // ACTION_REQUEST_PERMISSIONS.
        ShadowActivity.IntentForResult prompt = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.intent.getAction());
        if (grant) {
            // The shadow's grant or denial is what later permission checks read; the result intent
            // only carries the answer back to the activity.
            shadowOf(host.getApplication()).grantPermissions(camera);
        } else {
            shadowOf(host.getApplication()).denyPermissions(camera);
        }
        shadowOf(host).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, camera)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        idle();
    }

    static void click(ImagePickerActivity host, int row) {
        // The sheet is shown and the looper idled, so the dialog's view exists before the row is
        // clicked.
        host.showImagePicker();
        idle();
        host.imagePickerDialog.getView().findViewById(row).performClick();
        idle();
    }

    @Test
    public void sheetLaunchesGalleryAsksCameraPermissionAndCancelClearsTheFlag() {
        ImagePickerActivity host = host();
        click(host, R.id.vGallery);
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        // The gallery launch is wrapped in a chooser, and the actual GET_CONTENT intent is its
        // EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Picking a row dismisses the sheet.
        assertFalse(host.imagePickerDialog.isAdded());
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.equals("IMAGE_PICKER_GALLERY")).count());

        click(host, R.id.vCamera);
        // The camera permission is not yet granted, so the camera row asks for it instead of
        // launching a capture.
        assertEquals(Manifest.permission.CAMERA, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);

        host.showImagePicker();
        idle();
        // The resume-ad flag is set at this point, and cancelling the sheet must clear it.
        assertTrue(AdsService.isAppOpenLoading);
        host.imagePickerDialog.getBinding().vCancel.performClick();
        idle();
        assertFalse(host.imagePickerDialog.isAdded());
        assertFalse(AdsService.isAppOpenLoading);
    }

    @Test
    public void galleryImageBecomesTheTwoTempFilesAndHomeOpensTheEditor() throws Exception {
        ImagePickerActivity host = host();
        File picked = new File(host.getCacheDir(), "picked.png");
        writeImage(picked, 2000, 1000);
        click(host, R.id.vGallery);
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        // Answers the chooser with a file uri, as a gallery app would return.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Saving finishes asynchronously, so the test polls until the editor intent appears.
        await(() -> editorOpened(host));
        // From the 2000x1000 source, the large temp file keeps the full width while the preview is
        // reduced to 1200x600, keeping the 2:1 ratio.
        assertEquals(2000, bounds(host, "snap_edit_temp_large.png").outWidth);
        BitmapFactory.Options preview = bounds(host, "snap_edit_temp.png");
        assertEquals(1200, preview.outWidth);
        assertEquals(600, preview.outHeight);
    }

    @Test
    public void aCameraRefusalOffersTheSettingsAndAGrantedPhotoGoesTheSameWay() throws Exception {
        ImagePickerActivity host = host();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registers a camera app so that ACTION_IMAGE_CAPTURE resolves to an activity.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(host.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // The camera is refused twice, once followed by the settings row and once by Cancel, and
        // each choice must close the permission popup.
        for (int row : new int[] {R.id.vGoSetting, R.id.vCancel}) {
            click(host, R.id.vCamera);
            answerCamera(host, false);
            // The refusal popup is the last dialog the host recorded.
            PermissionDialog popup = (PermissionDialog) host.dialogs.get(host.dialogs.size() - 1);
            popup.getView().findViewById(row).performClick();
            idle();
            assertFalse(popup.isAdded());
        }
        int settingsOpened = 0;
        for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction())) {
                // Settings open on this app's own details page, and only the settings row leads
                // there, so it is counted once.
                assertEquals("package:ixvelio.app.remove", started.getDataString());
                settingsOpened++;
            }
        }
        assertEquals(1, settingsOpened);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("POPUP_PERMISSION_CLICK_CANCEL")));

        click(host, R.id.vCamera);
        answerCamera(host, true);
        Intent capture = shadowOf(host).getNextStartedActivityForResult().intent;
        // The capture file is created before the camera launches, in a Pictures directory, and is
        // handed out as a content uri through the app's file provider.
        File photo = new File(host.getService().getImageStorage().lastSavedPath);
        assertEquals("Pictures", photo.getParentFile().getName());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://ixvelio.app.remove.provider/camera_pictures/" + photo.getName(), output.toString());
        // The photo bytes are written to the capture file before the result arrives, since a
        // capture result carries no image data.
        writeImage(photo, 800, 600);
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
        await(() -> editorOpened(host));
        // 800 is kept as it is, unlike the 2000-wide gallery image, which was reduced to 1200.
        assertEquals(800, bounds(host, "snap_edit_temp.png").outWidth);
    }
}
