/*
 * Holds interstitial ad settings parsed by Gson, and derives a popup flag and a remove-count
 * threshold from the nullable fields, with -1 when disabled or unset.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InterstitialAdsConfig(
    @SerializedName("enable")
    val enable: Boolean?,

    @SerializedName("after_remove_times")
    val afterRemoveTimes: Int?,

    @SerializedName("on_click_save")
    val savedImagePopup: Boolean?,
) {
    companion object {
        /**
         * The fallback disables ads and stores -1 as the count.
         */
        val defaultConfig: InterstitialAdsConfig = InterstitialAdsConfig(
            enable = false,
            afterRemoveTimes = (-1),
            savedImagePopup = false,
        )
    }

    val savedImagePopupEnabled: Boolean get() = enable == true && savedImagePopup == true

    val afterRemoveTimesCount: Int
        get() {
            // Returns -1 whenever enable is not true, even if afterRemoveTimes is set.
            if (enable != true) return -1
            // With enable true, a null afterRemoveTimes yields -1 and a value of 3 yields 3.
            return afterRemoveTimes ?: -1
        }

}
