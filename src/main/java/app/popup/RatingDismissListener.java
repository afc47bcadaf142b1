/*
 * Closes the RatingDialog it holds when clicked, without changing its rating and without running
 * either submit callback that RatingSubmitListener uses.
 */
package app.popup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class RatingDismissListener implements View.OnClickListener {

    public RatingDismissListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog ratingDialog = dialog;
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        ratingDialog.dismiss();
    }

    public final RatingDialog dialog;
}
