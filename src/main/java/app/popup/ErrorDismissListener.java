/*
 * Click listener that dismisses the ErrorDialog it was built with. ErrorDialog attaches it to the
 * vGoSetting view, the popup's only close control.
 */
package app.popup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDismissListener implements View.OnClickListener {

    public ErrorDismissListener(ErrorDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ErrorDialog errorDialog = dialog;
        Intrinsics.checkNotNullParameter(errorDialog, "this$0");
        errorDialog.dismiss();
    }

    public final ErrorDialog dialog;
}
