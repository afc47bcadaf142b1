/*
 * Feeds the detected-objects list. allItems is the full set copied in by the owning panel, and
 * filteredItems holds the rows actually shown, chosen by refreshFilter from the owner's
 * selectedType and removedIds. maskIds records which masks are ticked. refreshMasks seeds it from
 * the items' selected flags, and both a row's checkbox and setMaskSelected keep it and each item's
 * selected flag in step. Row taps reach the rest of the app only through the owner's
 * onMaskChecked.
 */
package ixvelio.app.remove.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;

/**
 * Rows of the detected-objects list. removedIds holds the ids already removed (hidden from the
 * list); maskIds the ids whose masks are ticked.
 */
public final class DetectedObjectsAdapter extends BaseAdapter {
    /**
     * Only read here; DetectedObjectsView.filterByType refills it from its objects list.
     */
    public final List<DetectObjectModel> allItems = new ArrayList<>();
    public final List<DetectObjectModel> filteredItems = new ArrayList<>();
    public final Set<String> removedIds = new HashSet<>();
    public final Set<String> maskIds = new HashSet<>();
    private final DetectedObjectsView owner;

    public DetectedObjectsAdapter(DetectedObjectsView owner) {
        this.owner = owner;
    }

    /** Keeps the items of the owner's selected type that are not removed. */
    public void refreshFilter() {
        filteredItems.clear();
        for (DetectObjectModel item : allItems) {
            boolean person = ObjectType.person.name().equals(item.getType());
            // person is true only for the type string "person". Matching it against whether the
            // People tab is selected puts people on that tab and every other type, including a
            // null or unknown one, on the Other tab. E.g. type "car" with selectedType other gives
            // false == false, so the row shows unless its mask id is in removedIds.
            if (person == (owner.selectedType == ObjectType.person) && !removedIds.contains(item.getMaskId())) {
                filteredItems.add(item);
            }
        }
    }

    /** Ticks the masks of the selected items that are not removed. */
    public void refreshMasks() {
        // Only adds: an item whose selected flag is false leaves an id already in maskIds
        // untouched, so unticking goes through setMaskSelected or the row's checkbox.
        for (DetectObjectModel item : allItems) {
            if (item.isSelected() && !removedIds.contains(item.getMaskId())) {
                maskIds.add(item.getMaskId());
            }
        }
    }

    /**
     * Updates every item sharing maskId, then maskIds, then redraws the rows. Unlike a tap on a
     * row's box, this does not call the owner's onMaskChecked.
     */
    public void setMaskSelected(String maskId, boolean selected) {
        for (DetectObjectModel item : allItems) {
            if (item.getMaskId().equals(maskId)) {
                item.setSelected(selected);
            }
        }
        if (selected) {
            maskIds.add(maskId);
        } else {
            maskIds.remove(maskId);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position, not a stable id: it changes whenever refreshFilter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detected_object, parent, false);
        DetectObjectModel item = filteredItems.get(position);
        String id = item.getMaskId();
        CheckBox check = row.findViewById(R.id.chkObject);
        // Detach first: a recycled row still carries the listener of the item it showed before,
        // and setChecked below would fire it, changing that other item and reporting a tap that
        // never happened.
        check.setOnCheckedChangeListener(null);
        check.setText(item.getObjectName());
        check.setChecked(maskIds.contains(id));
        // The lambda captures this row's item and id, so the listener acts on the item the row now
        // shows.
        check.setOnCheckedChangeListener((button, checked) -> {
            item.setSelected(checked);
            if (checked) {
                maskIds.add(id);
            } else {
                maskIds.remove(id);
            }
            if (owner.onMaskChecked != null) {
                owner.onMaskChecked.invoke(id, checked);
            }
        });
        ((ImageView) row.findViewById(R.id.imgObjectThumb)).setImageBitmap(thumbnail(item.getMaskImageBase64()));
        return row;
    }

    private static Bitmap thumbnail(String base64) {
        if (base64 == null) {
            // The scan leaves no thumbnail for a box it cannot crop.
            return null;
        }
        try {
            // A string that is not valid base64 throws here and gives no thumbnail. Bytes that are
            // not an image make decodeByteArray return null, which also leaves the image view
            // empty.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
