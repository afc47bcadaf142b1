package ixvelio.app.remove.data

import androidx.annotation.Keep
import ca.k_2
import com.google.gson.annotations.SerializedName

@Keep
data class NativeAdsConfig(
    @SerializedName("enable")
    val enable: Boolean?,

    @SerializedName("home_banner")
    val homeBanner: Boolean?,

    @SerializedName("saved_image_popup")
    val savedImagePopup: Boolean?
) {
    /**
     * enable, homeBanner and savedImagePopup are nullable, so each is passed through k_2.j before
     * being combined.
     */
    val homeBannerEnabled: Boolean get() = k_2.j(enable) && k_2.j(homeBanner)

    val savedImagePopupEnabled: Boolean get() = k_2.j(enable) && k_2.j(savedImagePopup)
}
