/*
 * Plain JUnit checks of the properties the ad config classes derive, and of equality on the two
 * network models. In each config shown, the first argument gates the rest: when it is null or
 * false, the remove count reads -1 and the shown flags read false. The model checks show which
 * fields equality ignores and that array fields are compared by content.
 */
package ixvelio.app.remove.data

import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AdsConfigRulesTest {
    @Test
    fun interstitialRemoveCountNeedsEnable() {
        // The count passes through only when the first argument is true. A false or null enable,
        // or a null count, gives -1.
        assertEquals(3, InterstitialAdsConfig(true, 3, false).afterRemoveTimesCount)
        assertEquals(-1, InterstitialAdsConfig(false, 3, true).afterRemoveTimesCount)
        assertEquals(-1, InterstitialAdsConfig(null, 3, true).afterRemoveTimesCount)
        assertEquals(-1, InterstitialAdsConfig(true, null, true).afterRemoveTimesCount)
        // The saved-image popup flag also needs enable.
        assertTrue(InterstitialAdsConfig(true, 1, true).savedImagePopupEnabled)
        assertFalse(InterstitialAdsConfig(false, 1, true).savedImagePopupEnabled)
    }

    @Test
    fun appOpenAndNativeFlagsNeedEnable() {
        // As the asserts read them, the four flags after enable are start-up, start-up first
        // launch, resume and resume first launch.
        val on = AppOpenAdsConfig(true, true, false, true, false)
        assertTrue(on.showOnStartUpEnabled && on.showOnResumeEnabled)
        assertFalse(on.showOnStartUpFirstLaunchEnabled || on.showOnResumeFirstLaunchEnabled)
        // A false enable turns off start-up even though its own flag is true.
        assertFalse(AppOpenAdsConfig(false, true, true, true, true).showOnStartUpEnabled)
        // The arguments are enable, home banner and saved-image popup.
        assertTrue(NativeAdsConfig(true, true, false).homeBannerEnabled)
        assertFalse(NativeAdsConfig(true, true, false).savedImagePopupEnabled)
        assertFalse(NativeAdsConfig(null, true, true).homeBannerEnabled)
    }

    @Test
    fun detectedObjectEqualityIgnoresStateAndComparesBoxByContent() {
        val a = DetectObjectModel("0.9", "m1", "mask", "person", "man", floatArrayOf(1f, 2f, 3f, 4f), maskImageBase64 = "x")
        val b = DetectObjectModel("0.9", "m2", "mask", "person", "man", floatArrayOf(1f, 2f, 3f, 4f), maskImageBase64 = "y")
        b.isSelected = true
        // These two differ in the second argument, maskImageBase64 and isSelected, yet they are
        // equal and hash alike.
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // Changing one box element breaks equality, so the box is compared element by element and
        // not by array identity.
        assertNotEquals(a, a.copy(box = floatArrayOf(1f, 2f, 3f, 5f)))
    }

    @Test
    fun eraseModelComparesSelectedObjectsByContent() {
        val a = EraseObjectModel("img", "s", "old", null, arrayOf("m1", "m2"))
        // Separate arrays holding the same ids are equal and hash alike.
        assertEquals(a, EraseObjectModel("img", "s", "old", null, arrayOf("m1", "m2")))
        assertEquals(a.hashCode(), EraseObjectModel("img", "s", "old", null, arrayOf("m1", "m2")).hashCode())
        // A null id array is not equal to a filled one.
        assertNotEquals(a, EraseObjectModel("img", "s", "old", null, null))
        assertEquals(EraseObjectModel("img"), EraseObjectModel("img"))
    }
}
