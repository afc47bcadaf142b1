/*
 * Shows a bitmap as a full-height bottom sheet with close, save and share buttons, each delegating
 * to a nullable callback the caller assigns. The bitmap and the callbacks must be set before the
 * view is created, since they are read in onViewCreated. When the saved-image popup is enabled, a
 * pending native ad is shown once and then cleared from the shared holder.
 */
package app.popup

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ads.AdsConfigs
import databinding.DialogSaveFinishBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService

class SavedImageDialog : BottomSheetDialogFragment() {

    var savedBitmap: Bitmap? = null

    var onSaveClick: (() -> Unit)? = null
    var onShareClick: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null

    /**
     * Inflated on first access, which is normally onCreateView, and reused afterwards.
     */
    val binding: DialogSaveFinishBinding by lazy {
        DialogSaveFinishBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The close callback runs before dismissal; dismissing while allowing state loss avoids a
        // failure if the tap arrives after state is saved.
        binding.btnClose.setOnClickListener { onClose?.invoke(); dismissAllowingStateLoss() }
        binding.imgSave.setOnClickListener { onSaveClick?.invoke() }
        binding.imgShare.setOnClickListener { onShareClick?.invoke() }

        savedBitmap?.let {
            binding.imgResult.setImageBitmap(it)
        }

        // Hidden first so the slot shows only when a config and ad both exist.
        binding.miniNativeAd.isVisible = false
        AdsConfigs.nativeConfig()?.let {
            if (it.savedImagePopupEnabled) {
                AdsService.nativeAd?.let { ad ->
                    binding.miniNativeAd.prepareAnyNativeAd(ad)
                    binding.miniNativeAd.isVisible = true
                    // Cleared after display so the same ad instance isn't shown by another popup.
                    AdsService.nativeAd = null
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The peek height equals the screen height, so the collapsed sheet is as tall as the
        // display.
        dialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels

        return dialog
    }

    companion object
}
