/*
 * Handles the rating submit button. A rating of 5 runs onSubmitFiveStars, a rating at or below
 * NO_RATING shows a toast and keeps the dialog open, and any other rating runs onSubmitLessStars.
 * Both callback paths then dismiss the dialog.
 */
package app.popup;

import android.view.View;
import android.widget.Toast;

import ixvelio.app.remove.R;
import kotlin.jvm.internal.Intrinsics;

public final class RatingSubmitListener implements View.OnClickListener {

    public RatingSubmitListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog ratingDialog = dialog;
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        if (ratingDialog.rating == 5) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onSubmitFiveStars = ratingDialog.onSubmitFiveStars;
            if (onSubmitFiveStars != null) {
                onSubmitFiveStars.invoke();
            }
        }
        else {
            // Submitting without a selected star only shows a hint
            if (ratingDialog.rating <= RatingDialog.NO_RATING) {
                // Returning early keeps the dialog open.
                Toast.makeText(ratingDialog.requireActivity(), R.string.popup_rating_toast_no_rating, Toast.LENGTH_LONG).show();
                return;
            }
            // Reached for any rating other than 5 that is above NO_RATING. A null callback still
            // lets the dialog dismiss.
            kotlin.jvm.functions.Function0<kotlin.Unit> onSubmitLessStars = ratingDialog.onSubmitLessStars;
            if (onSubmitLessStars != null) {
                onSubmitLessStars.invoke();
            }
        }
        // Shared by both callback branches, so each callback runs before the dialog closes.
        ratingDialog.dismiss();
    }

    public final RatingDialog dialog;
}
