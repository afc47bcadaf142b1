/*
 * Robolectric tests for three editor side panels: the brush settings, the tool bar and the
 * detected-object list. Each test puts a panel into a vertical LinearLayout inside a real Activity
 * and points the panel's Kotlin callback fields at lambdas that append strings to `calls`. It then
 * drives the panel with clicks or direct listener calls and compares the recorded sequence with
 * the expected one. The lambdas return Unit.INSTANCE because the callbacks are Kotlin function
 * types called from Java.
 */
package ixvelio.app.remove.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import java.util.*;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;
import kotlin.Unit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tooltip.TooltipHelper;

@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {
    private Activity activity;
    private LinearLayout root;
    /**
     * Callback log in the order the panels fire. JUnit builds a new test instance per method, so
     * each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
    }

    /**
     * Gives the panel a fixed 300x200 size and idles the main looper, so layout and any posted
     * work finish before the test clicks or reads the panel.
     */
    private <T extends View> T add(T view) {
        root.addView(view, new LinearLayout.LayoutParams(300, 200));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void brushModeAndSizeAreReported() {
        BrushSettingsView brush = add(new BrushSettingsView(activity, null));
        brush.onBrushModeChanged = erase -> { calls.add("erase " + erase); return Unit.INSTANCE; };
        brush.onBrushSizeChanged = (adjusting, px) -> { calls.add(adjusting + " " + px); return Unit.INSTANCE; };
        // Selecting erase marks that button selected and clears draw, so the two mode buttons act
        // as one choice.
        brush.findViewById(R.id.btnBrushErase).performClick();
        assertTrue(brush.findViewById(R.id.btnBrushErase).isSelected());
        assertFalse(brush.findViewById(R.id.btnBrushDraw).isSelected());
        brush.findViewById(R.id.btnBrushDraw).performClick();
        // The test relies on the brush view being a SeekBar so it can reach the listener that
        // Robolectric's shadow holds.
        SeekBar seek = (SeekBar) brush.getBrushView();
        seek.setProgress(50);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seek).getOnSeekBarChangeListener();
        // The listener is called by hand with fromUser true to act like a drag. Progress 50 is
        // reported as 60 px, so the view maps progress to a size rather than passing it through.
        // The first value is true while dragging and false on release.
        listener.onProgressChanged(seek, 50, true);
        listener.onStopTrackingTouch(seek);
        assertEquals(List.of("erase true", "erase false", "true 60", "false 60"), calls);
    }

    @Test
    public void brushTooltipShowsBelowTheSizeSlider() {
        BrushSettingsView brush = add(new BrushSettingsView(activity, null));
        // Step 1 shows the brush text anchored on the slider. Step 2 shows the Auto AI text.
        TooltipHelper.show(brush.getBrushView(), 1);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView text = (TextView) popup.getContentView();
        assertEquals(activity.getString(R.string.tooltip_brush), text.getText().toString());
        // Tapping the tooltip text dismisses its popup.
        text.performClick();
        assertFalse(popup.isShowing());
        TooltipHelper.show(brush.getBrushView(), 2);
        // A new popup is read after the second show, because the first one was dismissed.
        text = (TextView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(activity.getString(R.string.tooltip_auto_ai), text.getText().toString());
    }

    @Test
    public void toolsSwitchAndCountObjects() {
        EditToolsView tools = add(new EditToolsView(activity, null));
        tools.onToolSelected = mode -> { calls.add(mode.name()); return Unit.INSTANCE; };
        tools.onShowObjects = () -> { calls.add("list"); return Unit.INSTANCE; };
        View objects = tools.findViewById(R.id.btnToolObjects);
        // The objects button stays hidden until Auto AI is chosen.
        assertEquals(View.GONE, objects.getVisibility());
        tools.findViewById(R.id.btnToolAutoAi).performClick();
        assertEquals(View.VISIBLE, objects.getVisibility());
        tools.updateDetectedCount(3);
        // The count is written into the button label, giving "Objects (3)" for 3.
        assertEquals("Objects (3)", ((TextView) objects).getText().toString());
        objects.performClick();
        // Reset hides the objects button again, reselects Brush and reports BRUSH through
        // onToolSelected, which is the last entry expected below.
        tools.resetTools();
        assertEquals(View.GONE, objects.getVisibility());
        assertTrue(tools.findViewById(R.id.btnToolBrush).isSelected());
        assertEquals(List.of("AUTO_AI", "list", "BRUSH"), calls);
    }

    /**
     * Only the id and type vary. The label argument is type followed by id, so object("2", "car")
     * shows as "car2".
     */
    private static DetectObjectModel object(String id, String type) {
        return new DetectObjectModel("0.9", id, "", type, type + id, new float[0], new RectF(), "", false, false);
    }

    @Test
    public void objectListFiltersByTabAndReportsTicks() {
        DetectedObjectsView list = add(new DetectedObjectsView(activity, null));
        list.onMaskChecked = (id, on) -> { calls.add(id + on); return Unit.INSTANCE; };
        list.onOtherTab = () -> { calls.add("other"); return Unit.INSTANCE; };
        // Objects are put straight into the list, with no scan involved.
        list.objects.addAll(List.of(object("1", "person"), object("2", "car"), object("3", "dog")));
        list.updateCount(3);
        list.filterByType(ObjectType.person);
        // Only the one person passes the person filter.
        assertEquals(1, list.adapter.getCount());
        list.findViewById(R.id.btnTabOther).performClick();
        assertEquals(ObjectType.other, list.selectedType);
        // Car and dog both fall under the other tab, so 2 rows show, and onOtherTab fires.
        assertEquals(2, list.adapter.getCount());

        ListView listView = list.findViewById(R.id.listObjects);
        // Row 0 of the filtered list is the car, because filtering keeps the order of `objects`.
        CheckBox row = list.adapter.getView(0, null, listView).findViewById(R.id.chkObject);
        assertEquals("car2", row.getText().toString());
        // Ticking the row sets the model's selected flag, adds its id to maskIds and reports
        // "2true".
        row.performClick();
        assertTrue(list.objects.get(1).isSelected());
        assertTrue(list.adapter.maskIds.contains("2"));
        // Unticking through the adapter clears the flag but does not fire onMaskChecked, so the
        // log keeps only "2true".
        list.adapter.setMaskSelected("2", false);
        assertFalse(list.objects.get(1).isSelected());
        assertEquals(List.of("other", "2true"), calls);

        list.adapter.removedIds.add("3"); // removed objects leave the list
        // After the refresh, removed id 3 (the dog) is gone and only the car is left under other.
        list.adapter.refreshFilter();
        assertEquals(1, list.adapter.getCount());
        // The title still reads 3, because it comes from updateCount and not from the filtered
        // rows.
        assertEquals("Detected objects (3)", ((TextView) list.findViewById(R.id.txtObjectsTitle)).getText().toString());
    }
}
