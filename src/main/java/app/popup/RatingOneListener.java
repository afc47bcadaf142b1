/*
 * Click handler for the first star. It only passes 1 to setRating on the RatingDialog it holds and
 * leaves submitting to RatingSubmitListener.
 */
package app.popup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class RatingOneListener implements View.OnClickListener {

    public RatingOneListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog ratingDialog = dialog;
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        ratingDialog.setRating(1);
    }

    public final RatingDialog dialog;
}
