/*
 * Inflates the save-finished dialog and looks up each required view by id. A missing view fails at
 * once with its resource name, instead of leaving a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import customview.NativeAdsView;
import ixvelio.app.remove.R;

/**
 * View binding of the dialog_save_finish layout: its root and the views with ids.
 */
public final class DialogSaveFinishBinding {
    public final ViewGroup root;
    public final View btnClose;
    public final View imgSave;
    public final View imgShare;
    public final ImageView imgResult;
    public final NativeAdsView miniNativeAd;

    public DialogSaveFinishBinding(ViewGroup root, View btnClose, View imgSave, View imgShare, ImageView imgResult, NativeAdsView miniNativeAd) {
        this.root = root;
        this.btnClose = btnClose;
        this.imgSave = imgSave;
        this.imgShare = imgShare;
        this.imgResult = imgResult;
        this.miniNativeAd = miniNativeAd;
    }

    public static DialogSaveFinishBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_save_finish, null, false);
        // The position of each id here fixes the index the constructor call below reads it from.
        int[] ids = {R.id.btnClose, R.id.imgSave, R.id.imgShare, R.id.imgResult, R.id.miniNativeAd};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The lookup searches the root's children and their descendants, not the root view
            // itself.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the numeric id into its readable resource name for the
                // message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts assume the ids at indexes 3 and 4 are an ImageView and a NativeAdsView in the
        // layout.
        return new DialogSaveFinishBinding((ViewGroup) view, views[0], views[1], views[2], (ImageView) views[3], (NativeAdsView) views[4]);
    }
}
