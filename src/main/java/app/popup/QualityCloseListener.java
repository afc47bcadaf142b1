/*
 * Close control listener for ImageQualityDialog. Unlike the tier listener, it runs no callback and
 * logs nothing.
 */
package app.popup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that only calls dismiss() on the dialog.
 */
public final class QualityCloseListener implements View.OnClickListener {
    public final ImageQualityDialog dialog;

    public QualityCloseListener(ImageQualityDialog imageQualityDialog) {
        this.dialog = imageQualityDialog;
    }

    public final void onClick(View view) {
        ImageQualityDialog imageQualityDialog = this.dialog;
        Intrinsics.checkNotNullParameter(imageQualityDialog, "this$0");
        // The clicked view is ignored, and the same dialog instance is dismissed on each click.
        imageQualityDialog.dismiss();
    }
}
