/*
 * Listener for the cancel row. It reads onCancelCallback from the dialog at click time and ignores
 * the clicked view.
 */
package app.popup;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel button handler. dismiss() is called before the optional cancel callback.
 */
public final class ActionCancelClickListener implements View.OnClickListener {
    public final ActionBottomDialog dialog;

    public ActionCancelClickListener(ActionBottomDialog actionBottomDialog) {
        this.dialog = actionBottomDialog;
    }

    public final void onClick(View view) {
        ActionBottomDialog actionBottomDialog = this.dialog;
        Intrinsics.checkNotNullParameter(actionBottomDialog, "this$0");
        // The dismissal is requested before the callback runs, which is the reverse of the camera
        // and gallery order.
        actionBottomDialog.dismiss();
        Function0<Unit> callback = actionBottomDialog.onCancelCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
