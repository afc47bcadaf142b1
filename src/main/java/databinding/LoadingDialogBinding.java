package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the loading_dialog layout: its root and the views with ids.
 */
public final class LoadingDialogBinding {
    public final ConstraintLayout root;
    public final TextView vContent;
    public final ImageView vSpinner;

    /**
     * Only stores the views passed in; none is looked up or checked for null.
     */
    public LoadingDialogBinding(ConstraintLayout root, TextView vContent, ImageView vSpinner) {
        this.root = root;
        this.vContent = vContent;
        this.vSpinner = vSpinner;
    }
}
