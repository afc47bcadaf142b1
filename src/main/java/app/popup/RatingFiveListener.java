package app.popup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets a five-star rating, which takes the onSubmitFiveStars path on submit.
 */
public final class RatingFiveListener implements View.OnClickListener {

    public RatingFiveListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog it = dialog;
        int requestNone = RatingDialog.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(it, "this$0");
        it.setRating(5);
    }

    public final RatingDialog dialog;
}
