/*
 * Click handler for the second star. It only passes 2 to setRating on the RatingDialog it holds
 * and leaves submitting to RatingSubmitListener.
 */
package app.popup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class RatingTwoListener implements View.OnClickListener {

    public RatingTwoListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog ratingDialog = dialog;
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        ratingDialog.setRating(2);
    }

    public final RatingDialog dialog;
}
