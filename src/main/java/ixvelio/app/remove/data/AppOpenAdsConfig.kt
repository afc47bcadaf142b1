/*
 * Holds app-open ad settings that Gson maps from JSON keys, and derives flags that gate each
 * startup or resume option behind the master enable switch.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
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
     * Each flag holds only when both enable and its own option are true.
     */
    val showOnStartUpEnabled: Boolean get() = enable == true && showOnStartUp == true

    /**
     * Startup on first launch is gated apart from ordinary startup, so either one can be on
     * without the other.
     */
    val showOnStartUpFirstLaunchEnabled: Boolean get() = enable == true && showOnStartUpFirstLaunch == true

    val showOnResumeEnabled: Boolean get() = enable == true && showOnResume == true

    /**
     * The four derived getters are computed on each read, never stored.
     */
    val showOnResumeFirstLaunchEnabled: Boolean get() = enable == true && showOnResumeFirstLaunch == true

}
