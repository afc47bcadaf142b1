/*
 * Handles the cancel button of PermissionDialog. It logs POPUP_PERMISSION_CLICK_CANCEL to Firebase
 * Analytics with no parameters, then dismisses the dialog without invoking onGoSettingsClick.
 */
package app.popup;

import android.view.View;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionCancelListener implements View.OnClickListener {

    public PermissionCancelListener(PermissionDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog permissionDialog = dialog;
        Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
        // The event is logged before the dismissal, so it is recorded even though the dialog
        // closes right after.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_CLICK_CANCEL", null);
        permissionDialog.dismiss();
    }

    public final PermissionDialog dialog;
}
