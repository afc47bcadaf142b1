package ixvelio.app.remove.data

import androidx.annotation.Keep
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
     * enable, homeBanner and savedImagePopup are nullable, so each is compared with true before
     * being combined.
     */
    val homeBannerEnabled: Boolean get() = enable == true && homeBanner == true

    val savedImagePopupEnabled: Boolean get() = enable == true && savedImagePopup == true
}
