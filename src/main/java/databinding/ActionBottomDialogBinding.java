package databinding;

import android.widget.LinearLayout;

/**
 * View binding of the action_bottom_dialog layout: its root and the views with ids.
 */
public final class ActionBottomDialogBinding {
    public final LinearLayout root;
    public final LinearLayout vCamera;
    public final LinearLayout vCancel;
    public final LinearLayout vGallery;

    /**
     * The constructor only stores the views it is given; it finds none and checks none for null.
     */
    public ActionBottomDialogBinding(LinearLayout root, LinearLayout vCamera, LinearLayout vCancel, LinearLayout vGallery) {
        this.root = root;
        this.vCamera = vCamera;
        this.vCancel = vCancel;
        this.vGallery = vGallery;
    }
}
