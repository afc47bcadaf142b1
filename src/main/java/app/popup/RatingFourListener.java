/*
 * Click handler for the fourth star. It only passes 4 to setRating on the RatingDialog it holds
 * and leaves submitting to RatingSubmitListener.
 */
package app.popup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class RatingFourListener implements View.OnClickListener {

    public RatingFourListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog ratingDialog = dialog;
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        ratingDialog.setRating(4);
    }

    public final RatingDialog dialog;
}
