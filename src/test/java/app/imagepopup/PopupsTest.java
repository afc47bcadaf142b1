/*
 * Robolectric tests for the loading, confirm and saved-image popups, each shown on a host activity
 * built by ImagePickerTest.host(). ImagePickerTest.idle() is called between each show or click and
 * the asserts that follow it. The tests read the dialogs back through the host's currentDialog,
 * confirmDialog, imagePickerDialog and dialogs fields. AdsService keeps static state across tests,
 * so the @After hook resets the app-open loading flag.
 */
package app.imagepopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.popup.ConfirmDialog;
import app.popup.LoadingDialog;
import app.popup.SavedImageDialog;
import com.google.android.gms.ads.nativead.NativeAd;
import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.AdsService;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    /** A pick leaves the resume-ad flag set (only a cancelled picker clears it); later tests start without it. */
    @After
    public void clearPickerFlag() {
        AdsService.isAppOpenLoading = false;
    }

    @Test
    public void loadingPopupShowsItsMessageUntilDismissDialogs() {
        ImagePickerActivity host = ImagePickerTest.host();
        ImagePickerActivity.showLoadingDialog(host, null, 1, null);
        ImagePickerTest.idle();
        LoadingDialog loading = (LoadingDialog) host.currentDialog;
        TextView message = loading.getBinding().vContent;
        assertEquals(host.getString(R.string.popup_loading_save_image), message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        // Not cancelable, so back presses and outside taps leave it up; here it is closed from
        // code through dismissDialogs.
        assertFalse(loading.isCancelable());
        host.dismissDialogs();
        ImagePickerTest.idle();
        assertFalse(loading.isAdded());
        // dismissDialogs must also empty the host's dialogs list, not just remove the fragment.
        assertTrue(host.dialogs.isEmpty());
    }

    @Test
    public void confirmPopupShowsTitleAboveMessageAndEachRowRunsItsOwnAction() {
        ImagePickerActivity host = ImagePickerTest.host();
        // runs[0] counts the confirm action and runs[1] the cancel action. Neither is reset
        // between the two rounds.
        int[] runs = new int[2];
        // Each round shows a new confirm popup and taps one row: the confirm row first, then the
        // cancel row.
        for (int row : new int[] {R.id.vConfirm, R.id.vCancel}) {
            // The lambdas return Unit.INSTANCE because from Java they implement Kotlin function
            // types.
            ImagePickerActivity.showConfirmDialog(host, "Revert all?", "Every edit is undone.", null, "Revert",
                    () -> { runs[0]++; return Unit.INSTANCE; }, () -> { runs[1]++; return Unit.INSTANCE; }, 4, null);
            ImagePickerTest.idle();
            ConfirmDialog confirm = host.confirmDialog;
            assertEquals("Revert all?", confirm.getBinding().tvTitle.getText().toString());
            assertEquals("Every edit is undone.", confirm.getBinding().tvContent.getText().toString());
            // The cancel label is expected to be the shared common_cancel string.
            assertEquals(host.getString(R.string.common_cancel), confirm.getBinding().tvCancel.getText().toString());
            confirm.getView().findViewById(row).performClick();
            ImagePickerTest.idle();
            // Either row closes the popup.
            assertFalse(confirm.isAdded());
            // The cancel count stays 0 after the confirm round and becomes 1 after the cancel
            // round, so confirming never runs the cancel action.
            assertEquals(row == R.id.vConfirm ? 0 : 1, runs[1]);
        }
        // The confirm action ran once, in the first round only.
        assertEquals(1, runs[0]);
    }

    @Test
    public void savedImagePopupShowsTheImageAndTheWaitingAdAndActsOnEachButton() {
        ImagePickerActivity host = ImagePickerTest.host();
        // A native ad waiting in AdsService is expected to be taken by the popup: its mini ad view
        // turns visible and the shared slot is left null.
        AdsService.nativeAd = new NativeAd();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Uri saved = Uri.parse("content://media/external/images/media/7");
        SavedImageDialog popup = new SavedImageDialog();
        popup.setSavedBitmap(bitmap);
        popup.show(host.getSupportFragmentManager(), "");
        // All three actions get the same session and image ids; save and share also need the host,
        // and share needs the saved Uri.
        popup.setOnSaveClick(new NewImageAction("s", "i", host));
        popup.setOnShareClick(new ShareImageAction("s", "i", host, saved));
        popup.setOnClose(new CloseImageAction("s", "i"));
        ImagePickerTest.idle();
        // assertSame checks that the popup shows this exact Bitmap object.
        assertSame(bitmap, ((BitmapDrawable) popup.getBinding().imgResult.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, popup.getBinding().miniNativeAd.getVisibility());
        assertNull(AdsService.nativeAd);

        // Save is expected to open the host's image picker dialog, which is then dismissed before
        // the share tap.
        popup.getBinding().imgSave.performClick();
        ImagePickerTest.idle();
        assertTrue(host.imagePickerDialog.isAdded());
        host.imagePickerDialog.dismiss();
        popup.getBinding().imgShare.performClick();
        // The started activity's EXTRA_INTENT is expected to hold an ACTION_SEND intent, which is
        // the wrapping that Intent.createChooser produces.
        Intent share = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(saved, share.getParcelableExtra(Intent.EXTRA_STREAM));
        popup.getBinding().btnClose.performClick();
        ImagePickerTest.idle();
        assertFalse(popup.isAdded());
        // Close must dismiss the popup and log POPUP_SAVED_IMAGE_CLICK_CLOSE under the Analytics
        // tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("POPUP_SAVED_IMAGE_CLICK_CLOSE")));
    }
}
