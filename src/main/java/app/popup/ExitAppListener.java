package app.popup;

import android.app.Activity;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes every activity in the task, not just the dialog.
 */
public final class ExitAppListener implements View.OnClickListener {

    public ExitAppListener(RatingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog ratingDialog = dialog;
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        Activity activity = ratingDialog.getActivity();
        // getActivity() is null once the fragment is detached, and then the click does nothing.
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    public final RatingDialog dialog;
}
