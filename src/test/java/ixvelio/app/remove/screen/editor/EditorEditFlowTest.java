/*
 * Editor flow tests built on EditorTestBase helpers: back, hold-to-compare and revert. Each opens
 * the editor through open and works through the activity's binding and the view model `vm`. The
 * revert test applies one removal, then checks that cancelling the confirmation keeps it and
 * confirming restores the red original pixel.
 */
package ixvelio.app.remove.screen.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import app.popup.ConfirmDialog;

public class EditorEditFlowTest extends EditorTestBase {
    @Test
    public void backLeavesTheEditor() throws Exception {
        open(1000);
        activity.binding.btnBack.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(logged("EDITOR_CLICK_BACK"));
    }

    @Test
    public void holdingCompareShowsTheOriginalUntilRelease() throws Exception {
        open(1000);
        View original = activity.binding.padView.binding.imgOriginal;
        // The compare image shows only while the button is held down.
        touch(activity.binding.btnCompare, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, original.getVisibility());
        touch(activity.binding.btnCompare, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.GONE, original.getVisibility());
    }

    @Test
    public void revertAsksFirstCancelKeepsTheEditsConfirmRestoresTheOriginal() throws Exception {
        open(1000);
        removeRed();
        activity.binding.btnRevert.performClick();
        ConfirmDialog confirm = shown(ConfirmDialog.class);
        confirm.getBinding().vCancel.performClick();
        idle();
        // Cancel leaves the one removal on the undo stack.
        assertEquals(1, vm.getUndoStack().size());
        assertTrue(logged("POPUP_REVERT_CLICK_CANCEL"));

        // The tool-bar revert button opens the same confirmation as btnRevert.
        activity.findViewById(ixvelio.app.remove.R.id.btnToolRevert).performClick();
        shown(ConfirmDialog.class).getBinding().vConfirm.performClick();
        // Revert finishes asynchronously, so the test polls until pixel (80, 70) is red again. The
        // same thresholds are used as in EditorRemoveFlowTest.red.
        waitFor("the revert", () -> Color.red(pixel(80, 70)) > 200 && Color.green(pixel(80, 70)) < 80);
        assertTrue(vm.getUndoStack().isEmpty());
        assertTrue(vm.redoStack.isEmpty());
    }
}
