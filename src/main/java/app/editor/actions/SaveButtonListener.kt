/*
 * Handles the photo editor's save button. It first starts loading a native ad for the save
 * position. When the view model offers more than one resolution, it logs an analytics event and
 * opens a quality picker. The picker gets the resolution names and session id, plus one action for
 * a quality choice and another for the standard choice. Otherwise it goes straight to an
 * interstitial call with the saving popup action.
 */
package app.editor.actions

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import app.popup.ImageQualityDialog

class SaveButtonListener(private val activity: EditPhotoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        AdsService.INSTANCE.loadNativeAd(AdsService.AdsPosition.ON_SAVE, null)
        val imageQualities = activity.viewModel.resolutions
        // With one or no resolution there is nothing to choose, so the method falls through to the
        // interstitial path.
        if (imageQualities.size > 1) {
            val sessionId = activity.sessionId
            val imageId = activity.imageId

            val bundle = Bundle().apply {
                // A null session id is logged as an empty string.
                putString("session_id", sessionId ?: "")
                putString("image_id", imageId)
            }
            Firebase.analytics.logEvent("POPUP_SELECT_TIER_LAUNCH", bundle)

            val dialogArgs = Bundle().apply {
                putStringArray("ARG_IMAGE_QUALITIES", activity.viewModel.resolutions.map { it.name }.toTypedArray())
                putSerializable("ARG_SESSION_ID", activity.sessionId)
            }
            ImageQualityDialog().apply {
                arguments = dialogArgs
                onQualityChosen = SaveWithAdsAction(this@SaveButtonListener.activity)
                onStandardChosen = SaveOrPopupAction(this@SaveButtonListener.activity)
                show(this@SaveButtonListener.activity.supportFragmentManager, "DownloadImageSelectionFragment")
            }
            return
        }
        AdsService.INSTANCE.showInterstitial(activity, AdsService.AdsPosition.ON_SAVE, ShowSavingPopupAction(activity))
    }
}
