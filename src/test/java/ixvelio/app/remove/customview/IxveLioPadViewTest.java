/*
 * Robolectric tests for the drawing pad. A 300x300 IxveLioPadView shows a 100x50 blue image, and
 * its SnapDrawingView overlay records brush paths and AI boxes. Touches go through the pad's
 * dispatchTouchEvent. The results are read from the overlay's mask bitmap through `painted`, which
 * turns pad coordinates at zoom 1 into mask coordinates. The tests cover the stroke start
 * threshold, the image-sized mask export, zoom and pan, pinch handling, brush radius and erase,
 * the undo and redo stacks, the compare image, and tapping AI boxes.
 */
package ixvelio.app.remove.customview;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import android.graphics.drawable.BitmapDrawable;

import java.time.Duration;
import java.util.*;

import ixvelio.app.remove.network.model.DetectObjectModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import quadalor.GetQuadaLorCoroutineKt;

@RunWith(RobolectricTestRunner.class)
public class IxveLioPadViewTest {
    private IxveLioPadView pad;
    private SnapDrawingView drawing;
    private final Bitmap image = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        pad = new IxveLioPadView(activity, null);
        root.addView(pad, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        image.eraseColor(Color.BLUE);
        pad.setImageBitmap(image);
        // Runs main-looper work due within 400 ms, so the fitting started by setImageBitmap is
        // done before viewBounds is read.
        idle(400);
        drawing = pad.binding.vIxveLio;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(int action, float x, float y) {
        // Single-pointer event with both down time and event time at 0 and no meta state.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Builds a two-pointer event with ids 0 and 1 on one row. It uses precision 1 and zero for
     * device, edge flags, source and flags.
     */
    private void touch2(int action, float x1, float x2, float y) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            coords[i].x = i == 0 ? x1 : x2;
            coords[i].y = y;
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * The first move lands 30 px from the down point, past the 20 px start threshold, and the
     * stroke then runs to x2 and lifts there.
     */
    private void stroke(float x1, float x2, float y) {
        touch(ACTION_DOWN, x1, y);
        touch(ACTION_MOVE, x1 + 30, y);
        touch(ACTION_MOVE, x2, y);
        touch(ACTION_UP, x2, y);
    }

    /** Mask pixel under pad point (x, y): the image shows at 3x from y = 75. */
    private boolean painted(float x, float y) {
        // The mask is 300 wide and only shifted by the image's top edge. For example, pad point
        // (150, 150) reads mask pixel (150, 75).
        return drawing.getQuadaLor().getPixel((int) x, (int) y - 75) != Color.TRANSPARENT;
    }

    @Test
    public void brushStrokeMakesImageSizedMask() throws Exception {
        // Fitting 100x50 into 300x300 scales by min(3, 6) = 3, giving 300x150, which is centred at
        // top (300 - 150) / 2 = 75.
        assertEquals(new RectF(0, 75, 300, 225), drawing.viewBounds);
        // A one-element array lets the lambda change the counter.
        int[] changes = {0};
        pad.setOnBrushChange(() -> { changes[0]++; return Unit.INSTANCE; });
        stroke(60, 240, 150);
        assertEquals(1, drawing.paths.size());
        assertTrue(changes[0] > 0);
        assertTrue(painted(150, 150));
        // Pad y 200 is 50 px below the stroke, outside the default brush.
        assertFalse(painted(150, 200));
        assertFalse(painted(65, 150)); // before the 20 px threshold was passed

        Bitmap[] mask = new Bitmap[1];
        // runBlocking lets Java call the suspending export: the continuation `c` goes in as its
        // last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                GetQuadaLorCoroutineKt.getQuadaLorCoroutine(drawing, b -> { mask[0] = b; return Unit.INSTANCE; }, c));
        // The export scales back to image size: pad (150, 150) becomes image ((150) / 3, (150 -
        // 75) / 3) = (50, 25). Image y 5 is pad y 90, 60 px above the stroke.
        assertEquals(100, mask[0].getWidth());
        assertEquals(50, mask[0].getHeight());
        assertNotEquals(Color.TRANSPARENT, mask[0].getPixel(50, 25));
        assertEquals(Color.TRANSPARENT, mask[0].getPixel(50, 5));
    }

    @Test
    public void zoomAndPanKeepTheBrushUnderTheFinger() {
        pad.zoomTo(10f, false);
        // A request for 10x is capped at 4x.
        assertEquals(4f, pad.getZoom(), 0.01f);
        pad.zoomTo(2f, false);
        assertTrue(pad.getPanX() < 0);
        touch(ACTION_DOWN, 150, 150);
        touch(ACTION_UP, 150, 150);
        // Inverts screen = zoom * (point + pan) at zoom 2 to find the pad point under the finger,
        // which painted then maps into the mask.
        float x = (150 - 2 * pad.getPanX()) / 2, y = (150 - 2 * pad.getPanY()) / 2;
        assertTrue(painted(x, y));
        // A tap with no move still leaves a small dot where it lifted, and 40 px away stays clear.
        assertFalse(painted(x - 40, y));

        // a two-finger pinch zooms and draws nothing, not even the release dot
        pad.zoomTo(1f, false);
        drawing.paths.clear();
        // The second pointer's index goes into the action bits for POINTER_DOWN and POINTER_UP.
        int second = 1 << ACTION_POINTER_INDEX_SHIFT;
        touch(ACTION_DOWN, 100, 150);
        touch2(ACTION_POINTER_DOWN | second, 100, 200, 150);
        for (int i = 1; i <= 5; i++) {
            // The fingers spread from 100 px apart to 200 px apart in five steps.
            touch2(ACTION_MOVE, 100 - 10 * i, 200 + 10 * i, 150);
        }
        touch2(ACTION_POINTER_UP | second, 50, 250, 150);
        // The first finger keeps moving and lifts after the second is gone. Neither that move nor
        // the release may start a path.
        touch(ACTION_MOVE, 50, 150);
        touch(ACTION_UP, 50, 150);
        // Lets any zoom settling after the gesture finish before zoom is read.
        idle(1000);
        assertTrue(pad.getZoom() > 1.05f);
        assertTrue(drawing.paths.isEmpty());
    }

    @Test
    public void brushRadiusAndEraseMode() {
        // With radius 5, 3 px off the line is painted and 10 px off is not.
        drawing.brushRadius = 5;
        stroke(60, 240, 150);
        assertTrue(painted(150, 153));
        assertFalse(painted(150, 160));
        drawing.brushRadius = 20;
        stroke(60, 240, 150);
        // With radius 20, 15 px off the line is painted.
        assertTrue(painted(150, 165));
        drawing.eraseMode = true;
        // Erase clears along its own path (x 120 to 240) and leaves the earlier paint at x 100.
        stroke(120, 240, 150);
        assertFalse(painted(200, 150));
        assertFalse(painted(200, 165));
        assertTrue(painted(100, 150));
    }

    @Test
    public void undoRedoStrokes() {
        // These strokes sit at mask rows 25 and 125.
        stroke(60, 240, 100);
        stroke(60, 240, 200);
        assertTrue(pad.canUndo());
        assertFalse(pad.canRedo());
        drawing.undonePaths.add(drawing.paths.pop()); // as UndoClickListener
        assertTrue(pad.canRedo());
        assertTrue(painted(150, 100));
        // The mask follows the paths stack straight away, with no redraw call.
        assertFalse(painted(150, 200));
        drawing.paths.add(drawing.undonePaths.pop()); // as RedoClickListener
        assertTrue(painted(150, 200));
        drawing.undonePaths.add(drawing.paths.pop());
        stroke(60, 240, 150);
        // A new stroke empties undonePaths, so redo is lost.
        assertFalse(pad.canRedo());
        pad.clearDrawing();
        assertFalse(pad.canUndo());
        assertFalse(painted(150, 100));
    }

    @Test
    public void holdToCompareShowsTheFirstImage() {
        Bitmap edited = image.copy(Bitmap.Config.ARGB_8888, true);
        // A second image replaces only the main view. The compare view keeps the first image.
        pad.setImageBitmap(edited);
        ImageView main = pad.binding.imgMain, original = pad.binding.imgOriginal;
        assertSame(edited, ((BitmapDrawable) main.getDrawable()).getBitmap());
        assertSame(image, ((BitmapDrawable) original.getDrawable()).getBitmap());
        assertEquals(View.GONE, original.getVisibility());
        pad.setOriginalVisible(true);
        assertEquals(View.VISIBLE, original.getVisibility());
        pad.setOriginalVisible(false);
        assertEquals(View.GONE, original.getVisibility());
    }

    /**
     * Registers the box both as a hit target (objectRects) and as a mask entry under its id. The
     * rect is in pad coordinates.
     */
    private DetectObjectModel object(String id, RectF rect) {
        DetectObjectModel model = new DetectObjectModel("0.9", id, "", "person", "person", new float[0], rect, "", false, false);
        drawing.objectRects.add(model);
        drawing.maskMap.put(id, new Pair<>("", rect));
        return model;
    }

    @Test
    public void boxesDrawnAndTappedForSelection() {
        List<String> toggles = new ArrayList<>();
        pad.setToggleMaskSelect((id, on) -> { toggles.add(id + on); return Unit.INSTANCE; });
        pad.tool = EditToolsView.EditMode.AUTO_AI;
        // Both the tool and the overlay flag are set, so taps select boxes instead of painting.
        drawing.autoAiMode = true;
        object("1", new RectF(30, 90, 120, 210));
        object("2", new RectF(180, 90, 270, 210));
        // Box 2 is marked deleted, so tapping it toggles nothing and it is not drawn.
        drawing.maskIdsToDelete.add("2");
        touch(ACTION_DOWN, 75, 150);
        touch(ACTION_UP, 75, 150);
        touch(ACTION_DOWN, 225, 150);
        touch(ACTION_UP, 225, 150);
        assertEquals(List.of("1true"), toggles);
        assertEquals(List.of("1"), drawing.getMaskSelectedIds());
        assertTrue(drawing.paths.isEmpty());

        Bitmap shown = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Box 1's left edge at x 30 is drawn green. Box 2 draws nothing at its edge.
        drawing.draw(new Canvas(shown));
        assertEquals(Color.GREEN, shown.getPixel(30, 150));
        assertEquals(Color.TRANSPARENT, shown.getPixel(180, 150));

        // A second tap on box 1 deselects it and reports false.
        touch(ACTION_DOWN, 75, 150);
        touch(ACTION_UP, 75, 150);
        assertEquals(List.of("1true", "1false"), toggles);
        assertTrue(drawing.getMaskSelectedIds().isEmpty());
    }
}
