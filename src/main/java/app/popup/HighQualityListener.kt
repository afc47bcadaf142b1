/*
 * Handles a tap on the dialog's high-quality tier. It first logs an analytics tap event carrying
 * the dialog's session id and the tier. If high resolution is among the available qualities, it
 * runs the dialog's chosen callback and then dismisses the dialog; otherwise it shows an
 * informational toast whose launch, auto-dismiss and tap-close events are tagged.
 */
package app.popup

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.editor.actions.ResolutionLevel
import quadalor.SnapToast
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import events.ToastEventTag
import ixvelio.app.remove.R

class HighQualityListener(
    val owner: ImageQualityDialog,
    val availableQualities: List<ResolutionLevel>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val sessionId = owner.getSessionId()
        val bundle = Bundle()
        // A null session id is logged as an empty string so the key is always present.
        bundle.putString("session_id", sessionId ?: "")
        bundle.putAll(bundleOf("tier" to "high"))
        Firebase.analytics.logEvent("POPUP_SELECT_TIER_TAP", bundle)
        if (availableQualities.contains(ResolutionLevel.HIGH)) {
            owner.onQualityChosen?.invoke()
            owner.dismiss()
        } else {
            // The toast attaches to the root of the dialog's view, so that view must exist when
            // the tap arrives, or the cast fails.
            SnapToast.ToastBuilder()
                .setMessage(owner.getString(R.string.toast_small_image))
                .setIconRes(R.drawable.ic_information_circle)
                .setDuration(3)
                .setLaunchTag(ToastEventTag("TOAST_IMAGE_SIZE_SMALL_LAUNCH", null))
                .setAutoDismissTag(ToastEventTag("TOAST_IMAGE_SIZE_SMALL_AUTO_DISMISS", null))
                .setTapCloseTag(ToastEventTag("TOAST_IMAGE_SIZE_SMALL_TAP_CLOSE", null))
                .create()
                .show(owner.requireActivity(), owner.view?.rootView as ViewGroup)
        }
    }
}
