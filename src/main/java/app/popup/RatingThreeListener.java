package app.popup;

import android.view.View;

/**
 * Sets a three-star rating; it is only submitted by the submit button.
 */
public final class RatingThreeListener implements View.OnClickListener {

    public RatingThreeListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog it = dialog;
        int requestNone = RatingDialog.REQUEST_NONE;
        p8.b_2.i(it, "this$0");
        it.setRating(3);
    }

    public final RatingDialog dialog;
}
