/*
 * Reads onCameraCallback from the dialog at click time, so a callback assigned after the listener
 * was made still runs. The clicked view argument is ignored.
 */
package app.popup;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Camera button handler. The optional camera callback runs first, then dismiss() is called.
 */
public final class ActionCameraClickListener implements View.OnClickListener {
    public final ActionBottomDialog dialog;

    public ActionCameraClickListener(ActionBottomDialog actionBottomDialog) {
        this.dialog = actionBottomDialog;
    }

    public final void onClick(View view) {
        ActionBottomDialog actionBottomDialog = this.dialog;
        Intrinsics.checkNotNullParameter(actionBottomDialog, "this$0");
        Function0<Unit> callback = actionBottomDialog.onCameraCallback;
        if (callback != null) {
            callback.invoke();
        }
        // dismiss runs even when no callback is set; if the callback throws, dismiss is not
        // reached.
        actionBottomDialog.dismiss();
    }
}
