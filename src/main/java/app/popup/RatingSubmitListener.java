package app.popup;

import android.view.View;
import android.widget.Toast;

import ixvelio.app.remove.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Five stars run onSubmitFiveStars, one to four run onSubmitLessStars, and both then dismiss.
 */
public final class RatingSubmitListener implements View.OnClickListener {

    public RatingSubmitListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog it = dialog;
        int requestNone = RatingDialog.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(it, "this$0");
        // Five stars takes its own path, apart from lower ratings.
        if (it.rating == 5) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onSubmitFiveStars = it.onSubmitFiveStars;
            if (onSubmitFiveStars != null) {
                onSubmitFiveStars.invoke();
            }
        }
        else {
            // Submitting without a selected star only shows a hint
            if (it.rating <= 0) {
                // Toast length 1 is LENGTH_LONG; returning early keeps the dialog open.
                Toast.makeText(it.requireActivity(), R.string.popup_rating_toast_no_rating, 1).show();
                return;
            }
            kotlin.jvm.functions.Function0<kotlin.Unit> onSubmitLessStars = it.onSubmitLessStars;
            if (onSubmitLessStars != null) {
                onSubmitLessStars.invoke();
            }
        }
        // Reached after either callback, even when it is null.
        it.dismiss();
    }

    public final RatingDialog dialog;
}
