/*
 * Runs the real application start in Robolectric. Splash leads to home, home's remote config fetch
 * ends loading, the ads load, and the native ad fills the home banner. The flow then goes through
 * the picker, the editor and the rating exit. The other two tests hold the AdsConfigs lock to keep
 * the fetch waiting. One of them fails home's native ad load, and the other watches loading end at
 * the 3 s timeout. AdsService state is static, so each test resets the fields it depends on.
 */
package ixvelio.app.remove

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ads.AdsConfigs
import app.ads.ImageStorage
import app.ads.NativeAdLoadCallback
import app.popup.RatingDialog
import com.google.android.gms.ads.LoadAdError
import com.google.gson.JsonParser
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.home.HomeViewModel
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartFlowTest {
    @Test
    fun launcherOpensHomeWhichLoadsTheConfigThenTheAds() {
        AdsService.isAppOpenAdAvailable.value = false
        // Static ad flags outlive other test classes in the same sandbox.
        AdsService.isAppOpenLoading = false
        AdsService.isShowingFullscreen = false
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is IxveLioApplication)
        // The Application must already have started the global Koin with itself and an
        // ImageStorage bound.
        assertSame(app, GlobalContext.get().get<Application>())
        assertNotNull(GlobalContext.get().get<ImageStorage>())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        // Splash is expected to start home during setup, with no clock advance needed.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Home is expected to register itself as AdsService's current activity during setup.
        assertSame(home, AdsService.currentActivity)

        // The fetch ends loading without the clock reaching the 3 s timeout.
        val viewModel = ViewModelProvider(home)[HomeViewModel::class.java]
        // idle() runs due tasks without moving the clock, so the 20 ms real sleeps give the fetch
        // up to about 2 s while the 3 s timeout cannot fire.
        for (i in 0 until 100) {
            if (!viewModel.loading.value) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(viewModel.loading.value)
        // One more idle lets any work posted after loading ended run before the ad asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(AdsService.appOpenAd)
        assertNotNull(AdsService.interstitialOnRemoveAd)
        assertNotNull(AdsService.interstitialOnSaveAd)
        assertNotNull(AdsService.rewardedAd)
        // Startup is expected to clear first_launch in the snap_edit preferences.
        assertFalse(app.getSharedPreferences("snap_edit", 0).getBoolean("first_launch", true))
        // Home banner: the native ad replaces the banner image.
        assertEquals(View.VISIBLE, home.binding.nativeAdView.visibility)
        assertEquals(View.GONE, home.binding.imgBanner.root.visibility)
        assertEquals("Placeholder ad", home.binding.nativeAdView.binding.adHeadline.text.toString())
        // The startup app open ad was shown once it had loaded.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { "ADS_OPEN" in it.msg && "APP_OPEN_ADS" in it.msg })

        // The button opens the image picker; back asks for a rating, whose Exit closes the app.
        home.binding.btnPick.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.imagePickerDialog.isAdded)
        // dismissNow removes the picker synchronously, before the import begins.
        home.imagePickerDialog.dismissNow()
        // A picked image opens the editor.
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // An 8x8 PNG written to the cache directory is imported as the picked image.
        home.service.importImage(Uri.fromFile(picked))
        var started: Intent? = null
        for (i in 0 until 100) {
            // The elvis keeps an intent that was already found, and the loop stops as soon as one
            // appears.
            started = shadowOf(home).nextStartedActivity ?: started
            if (started != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(EditPhotoActivity::class.java.name, started!!.component!!.className)
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val rating = home.supportFragmentManager.findFragmentByTag("rating") as RatingDialog
        rating.getBinding().btnExit.performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aFailedHomeNativeAdLeavesHomeAsItIsAndIsLogged() {
        // Cleared so the loop below can detect when home sets its native ad callback.
        AdsService.nativeAdCallback = null
        val looper = shadowOf(Looper.getMainLooper())
        val home = synchronized(AdsConfigs) {
            // The fetch waits, so home's loads come with the config timeout, one main-looper task at a time:
            // home's native ad load fails before its ad is delivered.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // Runs at most 100 single tasks and stops as soon as a callback is set, so the failure
            // below comes before any later task can deliver the ad.
            for (i in 0 until 100) {
                if (AdsService.nativeAdCallback != null) break
                looper.runOneTask()
            }
            // A new callback for the home_screen location reports a no-fill load error.
            NativeAdLoadCallback("home_screen").onAdFailedToLoad(LoadAdError("No fill"))
            home
        }
        // Once the lock is released, idling lets the fetch and the remaining tasks finish.
        looper.idle()
        assertFalse(home.isFinishing)
        assertEquals(View.GONE, home.binding.nativeAdView.visibility)
        assertEquals(View.VISIBLE, home.binding.imgBanner.root.visibility)
        // The failure must be logged with its ads location, and home must keep running with the
        // banner image in place of the native ad.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("ADS_LOAD_FAILED") && "ads_location=home_screen" in it.msg })
    }

    @Test
    fun remoteConfigTimeoutEndsLoadingWhileTheFetchWaits() {
        // Reflection opens the private static values field so the test can swap the stored config
        // in and out.
        val values = AdsConfigs::class.java.getDeclaredField("values").apply { isAccessible = true }
        synchronized(AdsConfigs) {
            // The fetch cannot store its values while this thread holds the config. Values without a
            // timeout fall back to 3 s as well.
            for (config in listOf(values.get(null), JsonParser.parseString("{\"fetch_config\":{}}"))) {
                values.set(null, config)
                val viewModel = HomeViewModel()
                // At 2900 ms loading is still on. 200 ms more reaches 3100 ms, past 3 s, and
                // loading ends.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
                assertTrue(viewModel.loading.value)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                assertFalse(viewModel.loading.value)
            }
            // Leaves no pinned config behind for the tests that follow.
            values.set(null, null)
        }
    }
}
