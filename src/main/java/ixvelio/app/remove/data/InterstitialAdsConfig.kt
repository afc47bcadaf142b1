package ixvelio.app.remove.data

import androidx.annotation.Keep
import ca.k_2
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
        val defaultConfig: InterstitialAdsConfig = InterstitialAdsConfig(
            enable = false,
            afterRemoveTimes = (-1),
            savedImagePopup = false,
        )
    }

    val savedImagePopupEnabled: Boolean get() = k_2.j(enable) && k_2.j(savedImagePopup)

    val afterRemoveTimesCount: Int
        get() {
            // Returns -1 whenever enable fails k_2.j, even if afterRemoveTimes is set.
            if (!k_2.j(enable)) return -1
            // A missing afterRemoveTimes also yields -1, the same value used by defaultConfig.
            return afterRemoveTimes ?: -1
        }

}
