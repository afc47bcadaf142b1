/*
 * Confirm button listener for ConfirmDialog. It reads onConfirmCallback only when clicked and
 * ignores the clicked view.
 */
package app.popup;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that runs onConfirmCallback when set, then calls dismiss().
 */
public final class ConfirmOkClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmOkClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    public final void onClick(View view) {
        ConfirmDialog confirmDialog = this.dialog;
        Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
        Function0<Unit> callback = confirmDialog.onConfirmCallback;
        if (callback != null) {
            callback.invoke();
        }
        // dismiss runs after the callback returns and also when no callback is set; if the
        // callback throws, dismiss is not reached.
        confirmDialog.dismiss();
    }
}
