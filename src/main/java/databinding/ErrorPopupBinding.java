/*
 * Holds the error popup's views, found by the caller. The constructor only stores them.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the error_popup layout: its root and the views with ids.
 */
public final class ErrorPopupBinding {
    public final ConstraintLayout root;
    public final ImageView imgMain;
    public final TextView tvContent;
    public final TextView tvTitle;
    /**
     * This is the popup's one actionable row; the other fields are an image and two texts.
     */
    public final LinearLayout vGoSetting;

    /**
     * No lookup or null check happens here.
     */
    public ErrorPopupBinding(ConstraintLayout root, ImageView imgMain, TextView tvContent, TextView tvTitle, LinearLayout vGoSetting) {
        this.root = root;
        this.imgMain = imgMain;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vGoSetting = vGoSetting;
    }
}
