/*
 * Holds the confirm dialog's views. The caller looks each one up, and the constructor only stores
 * them.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the dialog_confirm layout: its root and the views with ids.
 */
public final class DialogConfirmBinding {
    public final LinearLayout root;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvContent;
    public final TextView tvTitle;
    /**
     * The cancel and confirm rows hold the tvCancel and tvConfirm labels' containers as separate
     * fields, so clicks can go on the rows.
     */
    public final LinearLayout vCancel;
    public final LinearLayout vConfirm;

    /**
     * Nothing here checks for nulls, so the caller decides whether a missing view fails.
     */
    public DialogConfirmBinding(LinearLayout root, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle, LinearLayout vCancel, LinearLayout vConfirm) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vCancel = vCancel;
        this.vConfirm = vConfirm;
    }
}
