/*
 * Holds the image quality dialog's views, already found by the caller. The constructor only stores
 * them and does no null check.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the download_image_selection_dialog layout: its root and the views with ids.
 */
public final class ImageQualityDialogBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View divider2;
    public final ImageButton ibClose;
    public final ImageView ivIcon;
    public final ImageView ivIconStandard;
    public final TextView textActionStandard;
    public final TextView textDescriptionHigh;
    public final TextView textDescriptionStandard;
    public final TextView textHighQuality;
    public final TextView tvSelectQuality;
    /**
     * The two ConstraintLayout containers hold one option each, high and standard quality, so each
     * can take a click as a whole.
     */
    public final ConstraintLayout vHighQuality;
    public final ConstraintLayout vStandardQuality;

    /**
     * The parameter order must match the field order. Many parameters share the TextView or
     * ImageView type, so a swapped argument still compiles but binds the wrong view.
     */
    public ImageQualityDialogBinding(ConstraintLayout root, View divider, View divider2, ImageButton ibClose, ImageView ivIcon, ImageView ivIconStandard, TextView textActionStandard, TextView textDescriptionHigh, TextView textDescriptionStandard, TextView textHighQuality, TextView tvSelectQuality, ConstraintLayout vHighQuality, ConstraintLayout vStandardQuality) {
        this.root = root;
        this.divider = divider;
        this.divider2 = divider2;
        this.ibClose = ibClose;
        this.ivIcon = ivIcon;
        this.ivIconStandard = ivIconStandard;
        this.textActionStandard = textActionStandard;
        this.textDescriptionHigh = textDescriptionHigh;
        this.textDescriptionStandard = textDescriptionStandard;
        this.textHighQuality = textHighQuality;
        this.tvSelectQuality = tvSelectQuality;
        this.vHighQuality = vHighQuality;
        this.vStandardQuality = vStandardQuality;
    }
}
