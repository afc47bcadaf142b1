package ixvelio.app.remove.screen.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdsConfigs
import app.home.ads.NativeAdBinder
import app.imagepopup.ImagePickerActivity
import app.popup.RatingDialog
import databinding.ActivityHomeBinding
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The home screen: its button opens the image picker, a picked image opens the editor; once the remote config has loaded it makes the
 * first ad loads and may show the startup ad. Back asks for a rating (its Exit closes the app).
 */
class HomeActivity : ImagePickerActivity() {
    lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnPick.setOnClickListener { showImagePicker() }
        // This callback takes over back; the activity no longer closes on back by itself.
        onBackPressedDispatcher.addCallback(this) {
            // Five stars open the app's page in the store; fewer just close the popup.
            val rating = RatingDialog()
            rating.onSubmitFiveStars = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))) }
            rating.show(supportFragmentManager, "rating")
        }
        val viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        lifecycleScope.launch {
            // Suspends until loading is false; returns at once if it already is.
            viewModel.loading.first { !it }
            binding.loadingView.isVisible = false
            // Once per start: a recreated screen (e.g. rotated) neither reloads nor shows the startup ad.
            if (savedInstanceState == null) onConfigLoaded()
        }
    }

    /** The picked image is in the editor's temp files. */
    override fun onSessionReady() {
        startActivity(Intent(this, EditPhotoActivity::class.java))
    }

    private fun onConfigLoaded() {
        val ads = AdsService.INSTANCE
        ads.loadAppOpenAd()
        ads.loadInterstitial(AdsService.AdsPosition.ON_REMOVE)
        ads.loadInterstitial(AdsService.AdsPosition.ON_SAVE)
        ads.loadRewardedAd(null)
        if (AdsConfigs.nativeConfig()?.homeBannerEnabled == true) {
            ads.loadNativeAd(AdsService.AdsPosition.HOME, NativeAdBinder(this))
        }
        val prefs = getSharedPreferences("snap_edit", MODE_PRIVATE)
        val appOpen = AdsConfigs.appOpenConfig()
        // first_launch reads true until it is written below, so the first-launch setting is picked
        // once.
        val showOnStartUp = if (prefs.getBoolean("first_launch", true)) {
            appOpen?.showOnStartUpFirstLaunchEnabled
        } else {
            appOpen?.showOnStartUpEnabled
        }
        // Written before any ad shows, so the first-launch setting applies to one start only, even
        // if no ad appears.
        prefs.edit().putBoolean("first_launch", false).apply()
        if (showOnStartUp == true) {
            // The startup ad shows as soon as the app open ad has loaded.
            AdsService.isAppOpenAdAvailable.observe(this, object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (value) {
                        AdsService.isAppOpenAdAvailable.removeObserver(this)
                        AdsService.`showAppOpenAdIfReady$default`(ads, null, null, 3)
                    }
                }
            })
        }
    }
}
