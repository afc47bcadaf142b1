/*
 * Drives the editor's save button end to end against the image server and checks the resulting
 * popups, saved bitmaps, analytics events and ad use. With a 1000-wide large image, save runs at
 * once. With a 2000-wide one, it opens a quality sheet whose high-quality choice goes through a
 * rewarded ad, or through an interstitial when no rewarded ad is set. The tests also cover saves
 * that fail to decode or to reach the server, and a new image picked from the saved popup
 * resetting all editor state.
 */
package ixvelio.app.remove.screen.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import app.popup.ErrorDialog;
import app.popup.ImageQualityDialog;
import app.popup.LoadingDialog;
import app.popup.SavedImageDialog;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import imageserver.ImageServer;
import ixvelio.app.remove.repository.AdsService;

public class EditorSaveFlowTest extends EditorTestBase {
    /** The saved-image popup once the n-th save is done. */
    SavedImageDialog saved(long n) {
        // Waits on the n-th saved-image launch event, not just any popup, so one test can save
        // several times in a row and still tell each save apart.
        waitFor("save " + n, () -> count("POPUP_SAVED_IMAGE_LAUNCH") == n && shown(SavedImageDialog.class) != null);
        SavedImageDialog dialog = shown(SavedImageDialog.class);
        // Dismissing here means the next save's popup is a fresh fragment and not the one just
        // returned.
        activity.dismissDialogs();
        return dialog;
    }

    /**
     * Returns null if the save click opened no quality sheet, because shown finds no such
     * fragment.
     */
    ImageQualityDialog sheet() {
        activity.binding.btnSave.performClick();
        return shown(ImageQualityDialog.class);
    }

    @Test
    public void withOneTierTheInterstitialRunsThenTheStandardSaveWithItsLoadingPopup() throws Exception {
        // A 1000-wide large image makes save skip the quality sheet.
        open(1000);
        removeRed();
        assertTrue(activity.binding.btnSave.isEnabled());
        AdsService.INSTANCE.loadInterstitial(AdsService.AdsPosition.ON_SAVE);
        // Lets the posted interstitial load callback run, so the ad is ready when save is clicked.
        idle();
        activity.binding.btnSave.performClick();
        SavedImageDialog dialog = saved(1);
        assertTrue(logged("ADS_OPEN", "on_click_save"));
        // The last dialog the activity recorded is the loading popup, even after saved dismissed
        // the dialogs.
        assertTrue(activity.currentDialog instanceof LoadingDialog);
        assertSame(vm.getCurrentBitmap(), dialog.getSavedBitmap());
        assertNotNull(vm.getSavedUri());
    }

    @Test
    public void aSaveWhoseEditCannotBeDecodedShowsTheErrorPopupAndStaysUnsaved() throws Exception {
        open(1000);
        removeRed();
        // Corrupts the newest undo entry's image data, so the save must fail while the edit itself
        // stays on the stack.
        vm.getUndoStack().peek().setNewImage("AAAA");
        activity.binding.btnSave.performClick();
        waitFor("the error popup", () -> shown(ErrorDialog.class) != null);
        assertEquals(0, count("POPUP_SAVED_IMAGE_LAUNCH"));
        assertFalse(vm.isSaved());
        assertTrue(activity.binding.btnSave.isEnabled());
    }

    @Test
    public void withSeveralTiersTheSheetSavesStandardOrHighQualityBehindTheRewardedAd() throws Exception {
        open(2000);
        removeRed();
        sheet().getBinding().vStandardQuality.performClick();
        // The standard choice yields 400 pixels, the width of the preview that pick writes.
        assertEquals(400, saved(1).getSavedBitmap().getWidth());

        AdsService.rewardedAd = new RewardedAd();
        sheet().getBinding().vHighQuality.performClick();
        // High quality yields 1920 pixels, narrower than the 2000-wide large image opened above.
        assertEquals(1920, saved(2).getSavedBitmap().getWidth());

        // Showing with an empty listener means the reward never reaches the app, which should then
        // log the warning toast and not save.
        AdsService.rewardedAd = new RewardedAd() {
            @Override
            public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
                super.show(activity, () -> { });
            }
        };
        sheet().getBinding().vHighQuality.performClick();
        waitFor("the warning toast", () -> logged("TOAST_WATCH_ENTIRED_AD_LAUNCH"));

        // With no rewarded ad but an interstitial loaded, high quality still saves; the count
        // taken first shows exactly one more interstitial opened.
        AdsService.rewardedAd = null;
        AdsService.INSTANCE.loadInterstitial(AdsService.AdsPosition.ON_SAVE);
        idle();
        long interstitials = count("ADS_OPEN", "on_click_save");
        sheet().getBinding().vHighQuality.performClick();
        assertEquals(1920, saved(3).getSavedBitmap().getWidth());
        assertEquals(interstitials + 1, count("ADS_OPEN", "on_click_save"));
    }

    @Test
    public void aFailedHighQualitySaveShowsTheErrorPopup() throws Exception {
        open(2000);
        removeRed();
        // With the server down, the high-quality save fails, and the test expects error type 2.
        server.stop();
        try {
            AdsService.rewardedAd = new RewardedAd();
            sheet().getBinding().vHighQuality.performClick();
            waitFor("the error popup", () -> shown(ErrorDialog.class) != null);
            assertEquals(2, shown(ErrorDialog.class).errorType);
        } finally {
            // The server is static and shared by the class, so it is restarted even on failure;
            // startServer also points the base URL at the new server.
            startServer();
        }
    }

    @Test
    public void aNewImageFromTheSavedPopupResetsTheEditor() throws Exception {
        open(1000);
        // The scan should find the two drawn objects, the red and the blue one, so the reset below
        // has detections to clear.
        activity.findViewById(ixvelio.app.remove.R.id.btnToolAutoAi).performClick();
        waitFor("the scan", () -> activity.binding.detectedObjects.objects.size() == 2);
        removeRed();
        activity.binding.btnSave.performClick();
        waitFor("the saved-image popup", () -> shown(SavedImageDialog.class) != null);
        shown(SavedImageDialog.class).getBinding().imgSave.performClick();
        assertNotNull(shown(app.popup.ActionBottomDialog.class));

        // The imported picture is 300 wide, unlike the opened one, so the wait below can tell when
        // the new image has replaced the old.
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture(300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.getService().importImage(Uri.fromFile(picked));
        waitFor("the new image", () -> vm.getOriginalBitmap().getWidth() == 300 && drawing().viewBounds.width() > 0
                && ((android.graphics.drawable.BitmapDrawable) activity.binding.padView.binding.imgOriginal.getDrawable()).getBitmap().getWidth() == 300);
        // Everything the previous session built up must be gone: undo history, session id,
        // detections and every list on the drawing view.
        assertTrue(vm.getUndoStack().isEmpty());
        assertEquals("", vm.sessionId);
        assertTrue(activity.binding.detectedObjects.objects.isEmpty());
        assertTrue(drawing().objectRects.isEmpty());
        assertTrue(drawing().maskIdsToDelete.isEmpty());
        assertTrue(drawing().maskSelectedIds.isEmpty());
        assertTrue(drawing().undonePaths.isEmpty());
    }
}
