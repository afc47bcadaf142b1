/*
 * Robolectric tests of the AdsService singleton for app-open, interstitial, native and rewarded
 * ads. Its cached ads and show flags are static and outlive a test, so reset() clears them before
 * each one. Loads complete once the main looper idles, which is why the checks follow idle().
 * Analytics are checked through ShadowLog messages under the "Analytics" tag.
 */
package ixvelio.app.remove.repository

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsShowCallback
import app.ads.NativeAdLoadCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import ixvelio.app.remove.repository.AdsService.AdsPosition
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsServiceTest {
    private val ads = AdsService.INSTANCE

    @Before
    fun reset() {
        AdsService.appOpenAd = null
        AdsService.interstitialOnRemoveAd = null
        AdsService.interstitialOnSaveAd = null
        AdsService.rewardedAd = null
        AdsService.nativeAd = null
        AdsService.nativeAdCallback = null
        AdsService.isShowingFullscreen = false
        AdsService.isAppOpenLoading = false
        AdsService.appOpenShowing = false
        AdsService.isAppOpenAdAvailable.value = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * True when a single Analytics message holds every given word.
     */
    private fun logged(vararg words: String) =
        ShadowLog.getLogsForTag("Analytics").any { item -> words.all { it in item.msg } }

    @Test
    fun appOpenAdShowsOnReturnToForegroundUnlessHeldBack() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val owner = ProcessLifecycleOwner.get()
        ads.loadAppOpenAd()
        idle()
        val loaded = AdsService.appOpenAd
        assertNotNull(loaded)

        // With the splash screen as current activity, and then while another fullscreen ad shows,
        // onResume keeps the cached ad and does not show it.
        AdsService.currentActivity = Robolectric.buildActivity(SplashScreenActivity::class.java).get()
        ads.onResume(owner)
        AdsService.currentActivity = controller.get()
        AdsService.isShowingFullscreen = true
        ads.onResume(owner)
        AdsService.isShowingFullscreen = false
        idle()
        assertSame(loaded, AdsService.appOpenAd)
        // Older than four hours: reloaded instead of shown.
        AdsService.appOpenLoadedTime -= 4 * 3600000L + 1
        // After the loaded time is moved back past four hours, onResume loads a new ad and logs no
        // open.
        ads.onResume(owner)
        idle()
        assertNotSame(loaded, AdsService.appOpenAd)
        assertFalse(logged("ADS_OPEN", "APP_OPEN_ADS"))

        // The process back in front after leaving: shown, then a new one loads.
        val fresh = AdsService.appOpenAd
        // The process lifecycle is driven by hand. ON_STOP followed by ON_RESUME reaches the
        // service through its observer, unlike the direct onResume calls above.
        val process = owner.lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        idle()
        assertTrue(logged("ADS_OPEN", "APP_OPEN_ADS"))
        // After the show, the fullscreen flag is clear again and a different ad is cached, so each
        // show is followed by a reload.
        assertFalse(AdsService.isShowingFullscreen)
        assertNotNull(AdsService.appOpenAd)
        assertNotSame(fresh, AdsService.appOpenAd)
    }

    @Test
    fun interstitialRunsTheActionAfterItsAdOrAtOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0
        // Nothing cached: the action runs at once and both slots load.
        ads.showInterstitial(activity, AdsPosition.ON_SAVE) { runs++ }
        assertEquals(1, runs)
        idle()
        val cached = AdsService.interstitialOnRemoveAd
        assertNotNull(cached)
        assertNotNull(AdsService.interstitialOnSaveAd)

        // With an ad cached, the action waits for the ad: runs stays 1 until the looper idles.
        ads.showInterstitial(activity, AdsPosition.ON_REMOVE) { runs++ }
        assertEquals(1, runs)
        idle()
        assertEquals(2, runs)
        assertTrue(logged("ADS_OPEN", "INTERSTITIAL_ADS", "after_remove"))
        // The remove slot holds a new ad after the show.
        assertNotSame(cached, AdsService.interstitialOnRemoveAd)

        // A failed show reloads the slot and still runs the action.
        AdsService.interstitialOnSaveAd = null
        // The slot is cleared first, so the non-null value after idling can only come from the
        // reload that the failure starts.
        InterstitialShowCallback({ runs++ }, "on_click_save", AdsPosition.ON_SAVE).onAdFailedToShowFullScreenContent(AdError("not ready"))
        assertEquals(3, runs)
        assertTrue(logged("ADS_SHOW_FAILED", "not ready"))
        idle()
        assertNotNull(AdsService.interstitialOnSaveAd)
    }

    @Test
    fun nativeAdReachesTheWaitingCallbackAndAFailureReleasesIt() {
        var received: Any? = "nothing"
        ads.loadNativeAd(AdsPosition.ON_SAVE) { received = it }
        idle()
        assertNotNull(AdsService.nativeAd)
        // The waiting callback receives the cached native ad itself.
        assertSame(AdsService.nativeAd, received)

        received = "nothing"
        ads.loadNativeAd(AdsPosition.ON_SAVE) { received = it }
        // The second load is not idled, so the failure arrives first. The waiting callback gets
        // null and the cached ad is dropped.
        NativeAdLoadCallback("on_click_save").onAdFailedToLoad(LoadAdError("no fill"))
        assertNull(received)
        assertNull(AdsService.nativeAd)
        assertTrue(logged("ADS_LOAD_FAILED", "NATIVE_ADS", "no fill"))
    }

    @Test
    fun rewardedAdGrantsTheHighQualityActionOnlyWhenRewarded() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var loaded: Any? = null
        ads.loadRewardedAd { loaded = it }
        idle()
        assertNotNull(loaded)
        assertSame(AdsService.rewardedAd, loaded)
        // A cached rewarded ad is returned without loading, so this callback must never run.
        ads.loadRewardedAd { fail("a cached ad is not loaded again") }
        idle()

        var granted = 0
        var skipped = 0
        val ad = AdsService.rewardedAd!!
        // The reward listener sets appOpenShowing. The callback installed next grants when that
        // flag is set on close and skips otherwise, as the two rounds show.
        ad.show(activity) { AdsService.appOpenShowing = true }
        ad.setFullScreenContentCallback(AdsShowCallback({ granted++ }, { skipped++ }))
        idle()
        assertEquals(1 to 0, granted to skipped)
        val next = AdsService.rewardedAd!!
        // The show reloads the rewarded slot.
        assertNotSame(ad, next)

        AdsService.appOpenShowing = false
        // This time the reward listener sets nothing, so the close counts as skipped.
        next.show(activity) { }
        next.setFullScreenContentCallback(AdsShowCallback({ granted++ }, { skipped++ }))
        idle()
        assertEquals(1 to 1, granted to skipped)
    }
}
