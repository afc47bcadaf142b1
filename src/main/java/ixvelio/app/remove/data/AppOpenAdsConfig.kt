package ixvelio.app.remove.data

import androidx.annotation.Keep
import ca.k_2
import com.google.gson.annotations.SerializedName

@Keep
data class AppOpenAdsConfig(
    @SerializedName("enable")
    val enable: Boolean,

    @SerializedName("show_on_startup")
    val showOnStartUp: Boolean,

    @SerializedName("show_on_startup_first_launch")
    val showOnStartUpFirstLaunch: Boolean,

    @SerializedName("show_on_resume")
    val showOnResume: Boolean,

    @SerializedName("show_on_resume_first_launch")
    val showOnResumeFirstLaunch: Boolean,
) {
    /**
     * Each flag holds only when both enable and its own option pass k_2.j.
     */
    val showOnStartUpEnabled: Boolean get() = k_2.j(enable) && k_2.j(showOnStartUp)

    val showOnStartUpFirstLaunchEnabled: Boolean get() = k_2.j(enable) && k_2.j(showOnStartUpFirstLaunch)

    val showOnResumeEnabled: Boolean get() = k_2.j(enable) && k_2.j(showOnResume)

    val showOnResumeFirstLaunchEnabled: Boolean get() = k_2.j(enable) && k_2.j(showOnResumeFirstLaunch)

}
