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
import config.AdConfig
import databinding.DialogSaveFinishBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService

/**
 * Callbacks and savedBitmap are plain fields, so they must be set before showing and are not kept
 * when the framework recreates the fragment.
 */
class SavedImageDialog : BottomSheetDialogFragment() {

    var savedBitmap: Bitmap? = null

    var onSaveClick: (() -> Unit)? = null
    var onShareClick: (() -> Unit)? = null
    var onHighTierSelected: (() -> Unit)? = null

    val binding: DialogSaveFinishBinding by lazy {
        DialogSaveFinishBinding.inflate(r())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.imgSave.setOnClickListener { onSaveClick?.invoke() }
        binding.imgShare.setOnClickListener { onShareClick?.invoke() }

        // With no bitmap set, the image view keeps whatever the layout gives it.
        savedBitmap?.let {
            binding.imgResult.setImageBitmap(it)
        }

        // Hidden up front so the ad slot stays hidden unless the config enables it and a native ad
        // is waiting.
        binding.miniNativeAd.isVisible = false
        AdConfig.getConfig()?.let {
            if (it.savedImagePopupEnabled) {
                AdsService.nativeAd?.let { ad ->
                    binding.miniNativeAd.prepareAnyNativeAd(ad)
                    androidx.lifecycle.t_2.d(binding.miniNativeAd)
                    // Cleared after use so each loaded ad is handed to only one popup.
                    AdsService.nativeAd = null
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = BottomSheetDialog(a0(), R.style.ActionSheetStyle)

        dialog.f().E(BottomSheetBehavior.STATE_EXPANDED)
        // The height comes from the whole system display, not from this window.
        dialog.f().D(Resources.getSystem().displayMetrics.heightPixels)

        return dialog
    }

    companion object
}
