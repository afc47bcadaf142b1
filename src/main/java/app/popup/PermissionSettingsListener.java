/*
 * Handles the settings button of PermissionDialog. It logs POPUP_PERMISSION_CLICK_GO_SETTING to
 * Firebase Analytics, dismisses the dialog, and then runs its onGoSettingsClick callback if one
 * was set.
 */
package app.popup;

import android.view.View;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionSettingsListener implements View.OnClickListener {

    public PermissionSettingsListener(PermissionDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog permissionDialog = dialog;
        Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_CLICK_GO_SETTING", null);
        permissionDialog.dismiss();
        // The callback is read after dismiss, so it still runs while the dialog closes. A null
        // callback leaves only the dismissal.
        kotlin.jvm.functions.Function0<kotlin.Unit> onGoSettingsClick = permissionDialog.onGoSettingsClick;
        if (onGoSettingsClick != null) {
            onGoSettingsClick.invoke();
        }
    }

    public final PermissionDialog dialog;
}
