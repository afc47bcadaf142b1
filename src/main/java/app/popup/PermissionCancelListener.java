package app.popup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the cancel click on the permission popup and dismisses it.
 */
public final class PermissionCancelListener implements View.OnClickListener {

    public PermissionCancelListener(PermissionDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog it = dialog;
        int requestNone = PermissionDialog.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(it, "this$0");
        // Logged before dismissal, with no parameters.
        f7.a_2.a(d9.c_2.y).a.c(null, "POPUP_PERMISSION_CLICK_CANCEL", null, false, true, null);
        it.dismiss();
    }

    public final PermissionDialog dialog;
}
