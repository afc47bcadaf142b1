/*
 * Listener for the standard tier button of ImageQualityDialog. It builds an analytics event from
 * the dialog's session id and the chosen tier before acting.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Standard tier button handler. It logs the tap, runs onStandardChosen when set, then calls
 * dismiss().
 */
public final class StandardQualityListener implements View.OnClickListener {
    public final ImageQualityDialog dialog;

    public StandardQualityListener(ImageQualityDialog imageQualityDialog) {
        this.dialog = imageQualityDialog;
    }

    public final void onClick(View view) {
        ImageQualityDialog imageQualityDialog = this.dialog;
        Intrinsics.checkNotNullParameter(imageQualityDialog, "this$0");
        String sessionId = imageQualityDialog.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id is logged as an empty string, so the session_id key is always present.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        // The bundle ends with two keys, session_id and tier, and tier is always standard here.
        bundle.putAll(BundleKt.bundleOf(new Pair<>("tier", "standard")));
        // The event is logged before the callback, so it is recorded even if the callback throws.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SELECT_TIER_TAP", bundle);
        Function0<Unit> callback = imageQualityDialog.onStandardChosen;
        if (callback != null) {
            callback.invoke();
        }
        // dismiss also runs when onStandardChosen is null.
        imageQualityDialog.dismiss();
    }
}
