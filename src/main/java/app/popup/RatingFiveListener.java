/*
 * Click handler for the fifth star. It passes 5 to setRating on the RatingDialog it holds, and
 * RatingSubmitListener later reads the dialog's rating field to pick its callback.
 */
package app.popup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class RatingFiveListener implements View.OnClickListener {

    public RatingFiveListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog ratingDialog = dialog;
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        ratingDialog.setRating(5);
    }

    public final RatingDialog dialog;
}
