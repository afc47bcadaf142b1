/*
 * Cancel button listener for ConfirmDialog. It reads onCancelCallback only when clicked and
 * ignores the clicked view.
 */
package app.popup;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that calls dismiss() first, then runs onCancelCallback when set.
 */
public final class ConfirmCancelClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmCancelClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    public final void onClick(View view) {
        ConfirmDialog confirmDialog = this.dialog;
        Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
        // The dismissal is requested before the callback, the reverse of the confirm button's
        // order, so the callback runs even if it throws.
        confirmDialog.dismiss();
        Function0<Unit> callback = confirmDialog.onCancelCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
