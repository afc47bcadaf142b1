/*
 * Editor removal flows: brush strokes with undo and redo, an AI scan whose objects are picked by
 * tapping and from the list, a scan attempted offline, and an interstitial after repeated
 * removals. Results are read from screen pixels, where (80, 70) starts red and (280, 190) bluish.
 * `red` and `white` classify pixels by thresholds. Erases, scans and undos run asynchronously, so
 * each step waits with waitFor.
 */
package ixvelio.app.remove.screen.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import app.editor.actions.EditorHelpersKt;
import app.popup.ErrorDialog;
import app.popup.LoadingDialog;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;
import ixvelio.app.remove.repository.AdsService;

public class EditorRemoveFlowTest extends EditorTestBase {
    /**
     * Red means R above 200 and G below 80. Blue is not checked.
     */
    static boolean red(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) < 80;
    }

    static boolean white(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200;
    }

    @Test
    public void brushStrokesAndRemovalsAreUndoneAndRedone() throws Exception {
        open(1000);
        // One stroke enables Remove. Undoing a stroke only pops the path and disables Remove
        // again.
        paint(40, 70, 120, 70);
        assertTrue(activity.binding.btnRemove.isEnabled());
        activity.binding.btnUndo.performClick();
        assertTrue(drawing().paths.isEmpty());
        assertFalse(activity.binding.btnRemove.isEnabled());
        activity.binding.btnRedo.performClick();
        assertEquals(1, drawing().paths.size());
        assertTrue(activity.binding.btnRemove.isEnabled());

        activity.binding.btnRemove.performClick();
        assertTrue(activity.currentDialog instanceof LoadingDialog);
        // Done when one removal sits on the undo stack and the loading dialog is gone.
        waitFor("the erase", () -> vm.getUndoStack().size() == 1 && shown(LoadingDialog.class) == null);
        assertTrue(white(pixel(80, 70)));
        // Outside the stroke, (280, 190) stays strongly blue without turning white.
        assertTrue(Color.blue(pixel(280, 190)) > 200 && !white(pixel(280, 190)));
        // A finished erase clears the brush paths.
        assertTrue(drawing().paths.isEmpty());

        activity.binding.btnUndo.performClick();
        waitFor("the undo", () -> red(pixel(80, 70)));
        // Undoing a removal moves it onto the redo stack.
        assertEquals(1, vm.redoStack.size());
        activity.binding.btnRedo.performClick();
        waitFor("the redo", () -> !red(pixel(80, 70)) && vm.getUndoStack().size() == 1);

        activity.binding.btnUndo.performClick();
        waitFor("the second undo", () -> red(pixel(80, 70)));
        idle(); // the pad takes the undone image before the next stroke, as it does before a touch
        paint(40, 70, 120, 70);
        activity.binding.btnRemove.performClick();
        // A fresh erase after an undo empties the redo stack.
        waitFor("a new erase that clears the redo stack", () -> !red(pixel(80, 70)) && vm.redoStack.isEmpty());
        assertEquals(1, vm.getUndoStack().size());
    }

    @Test
    public void aiScanListsTheObjectsAndErasesTheOnesSelectedByTapAndList() throws Exception {
        open(1000);
        activity.findViewById(R.id.btnToolAutoAi).performClick();
        assertTrue(activity.currentDialog instanceof LoadingDialog);
        DetectedObjectsView list = activity.binding.detectedObjects;
        waitFor("the scan", () -> list.objects.size() == 2 && shown(LoadingDialog.class) == null);
        DetectObjectModel small = list.objects.get(0), large = list.objects.get(1);
        // The small object's box is (50, 50, 110, 90), and its mask decodes 60 px wide, the box
        // width 110 - 50.
        assertEquals(Arrays.toString(new float[] {50, 50, 110, 90}), Arrays.toString(small.getBox()));
        assertEquals(60, EditorHelpersKt.decodeBitmap(small.getMaskImageBase64(), activity).getWidth());
        assertEquals(2, drawing().objectRects.size());
        assertEquals(ObjectType.other, list.selectedType);
        assertEquals(2, list.adapter.filteredItems.size());
        assertTrue(activity.findViewById(R.id.btnToolObjects).isEnabled());
        // The scan switches the list to the other tab and records auto_ai in the snap_edit
        // preferences.
        assertTrue(activity.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("auto_ai", false));

        activity.findViewById(R.id.btnToolObjects).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        list.findViewById(R.id.btnTabPeople).performClick();
        assertTrue(list.adapter.filteredItems.isEmpty() && logged("EDITOR_CLICK_TAB_PEOPLE"));
        list.findViewById(R.id.btnTabOther).performClick();
        assertTrue(list.adapter.filteredItems.size() == 2 && logged("EDITOR_CLICK_TAB_OTHER"));
        RectF box = small.getRectF();
        // Tapping the centre of the small box on the pad selects it on the overlay and ticks it in
        // the list.
        touch(activity.binding.padView, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY());
        touch(activity.binding.padView, MotionEvent.ACTION_UP, box.centerX(), box.centerY());
        assertEquals(Arrays.asList(small.getMaskId()), drawing().maskSelectedIds);
        assertTrue(list.adapter.maskIds.contains(small.getMaskId()));
        ListView rows = list.findViewById(R.id.listObjects);
        // The large object's row is found by its place in the filtered list. Ticking it adds it to
        // the overlay's selection as well.
        View row = list.adapter.getView(list.adapter.filteredItems.indexOf(large), null, rows);
        ((CheckBox) row.findViewById(R.id.chkObject)).performClick();
        assertEquals(new HashSet<>(Arrays.asList(small.getMaskId(), large.getMaskId())), new HashSet<>(drawing().maskSelectedIds));
        activity.findViewById(R.id.btnCloseObjects).performClick();
        // Closing hides the list as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());

        activity.binding.btnRemove.performClick();
        waitFor("the erase", () -> vm.getUndoStack().size() == 1 && !red(pixel(80, 70)));
        // After the erase, (280, 190) turns white too, so both selected objects were removed.
        assertTrue(white(pixel(280, 190)));
        assertEquals(new HashSet<>(vm.getRemovedIds()), drawing().maskIdsToDelete);
        assertEquals(2, vm.getRemovedIds().size());
        // With nothing left selected, Remove turns off once the erase settles.
        waitFor("Remove to turn off", () -> !activity.binding.btnRemove.isEnabled());
    }

    @Test
    public void withoutConnectionTheScanShowsTheErrorPopupAndASecondScanNeverStarts() throws Exception {
        open(1000);
        // The active network is saved so it can be restored, then set to null to act offline.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnToolAutoAi).performClick();
        waitFor("the error popup", () -> shown(ErrorDialog.class) != null);
        // The offline scan gives errorType 1.
        assertEquals(1, shown(ErrorDialog.class).errorType);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.btnToolAutoAi).performClick();
        // With the network back, the scan succeeds.
        waitFor("the scan", () -> activity.binding.detectedObjects.objects.size() == 2 && shown(LoadingDialog.class) == null);
        activity.findViewById(R.id.btnToolBrush).performClick();
        activity.findViewById(R.id.btnToolAutoAi).performClick();
        // Returning to Auto AI after a finished scan does not scan again, so no loading dialog
        // appears.
        assertNull(shown(LoadingDialog.class));
    }

    @Test
    public void anInterstitialFollowsTheConfiguredNumberOfRemovals() throws Exception {
        open(1000);
        // The removal counter is reset and an ad is cached for the remove slot, so the count
        // starts at zero with an ad ready.
        AdsService.adCounter = 0;
        AdsService.INSTANCE.loadInterstitial(AdsService.AdsPosition.ON_REMOVE);
        for (int i = 1; i <= 3; i++) {
            // Each round paints a dot 10 px further along, so every removal has a new stroke.
            paint(60 + 10 * i, 70);
            activity.binding.btnRemove.performClick();
            int removals = i;
            waitFor("removal " + i, () -> vm.getUndoStack().size() == removals);
            if (i < 3) {
                idle();
                // No ad opens after the first two removals. It opens only after the third.
                assertFalse(logged("ADS_OPEN", "after_remove"));
            }
        }
        waitFor("the interstitial", () -> logged("ADS_OPEN", "after_remove"));
    }
}
