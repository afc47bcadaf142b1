/*
 * Panel listing detected objects. objects holds the full list, and filterByType copies it into the
 * adapter, which filters it by tab and ticks the selected masks. Tab taps switch the filter before
 * calling onPeopleTab or onOtherTab, so those listeners already see the new selectedType. Closing
 * and row ticks are only reported through onClose and onMaskChecked.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The detected-objects panel: a title with the count, People / Other tabs and a checkable list. */
public final class DetectedObjectsView extends LinearLayout {
    public final List<DetectObjectModel> objects = new ArrayList<>();
    /**
     * Built with this panel as owner, since the adapter reads selectedType and onMaskChecked from
     * it.
     */
    public final DetectedObjectsAdapter adapter = new DetectedObjectsAdapter(this);
    public ObjectType selectedType = ObjectType.person;
    public Function0<Unit> onClose;
    public Function0<Unit> onPeopleTab;
    public Function0<Unit> onOtherTab;
    public Function2<? super String, ? super Boolean, Unit> onMaskChecked;
    private final TextView title;
    private final TextView tabPeople;
    private final TextView tabOther;

    public DetectedObjectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.detected_objects_view, this, true);
        title = findViewById(R.id.txtObjectsTitle);
        tabPeople = findViewById(R.id.btnTabPeople);
        tabOther = findViewById(R.id.btnTabOther);
        ((ListView) findViewById(R.id.listObjects)).setAdapter(adapter);
        findViewById(R.id.btnCloseObjects).setOnClickListener(v -> {
            if (onClose != null) {
                onClose.invoke();
            }
        });
        tabPeople.setOnClickListener(v -> {
            filterByType(ObjectType.person);
            if (onPeopleTab != null) {
                onPeopleTab.invoke();
            }
        });
        tabOther.setOnClickListener(v -> {
            filterByType(ObjectType.other);
            if (onOtherTab != null) {
                onOtherTab.invoke();
            }
        });
        // Runs after the views are found, since both calls use title and the tabs; the panel
        // starts on People with a count of 0.
        updateCount(0);
        filterByType(selectedType);
    }

    public void updateCount(int count) {
        title.setText(getContext().getString(R.string.detected_objects_title, count));
    }

    /** Shows the objects of one tab: people, or everything that is not a person. */
    public void filterByType(ObjectType type) {
        selectedType = type;
        tabPeople.setSelected(type == ObjectType.person);
        tabOther.setSelected(type != ObjectType.person);
        // A change to objects shows only after this call, which rebuilds the rows and re-seeds the
        // ticked masks from the items' selected flags.
        adapter.allItems.clear();
        adapter.allItems.addAll(objects);
        adapter.refreshFilter();
        adapter.refreshMasks();
        adapter.notifyDataSetChanged();
    }
}
