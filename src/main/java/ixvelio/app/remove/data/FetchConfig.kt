/*
 * Holds fetch interval and timeout settings that Gson maps from JSON, plus a fallback instance.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FetchConfig(
    @SerializedName("fetch_interval_in_hour")
    val fetchIntervalInHours: Long?,

    @SerializedName("fetch_timeout_in_second")
    val fetchTimeoutInSeconds: Long?,
) {
    companion object {
        /**
         * The fallback sets both values to zero rather than null.
         */
        val defaultConfig: FetchConfig = FetchConfig(
            fetchIntervalInHours = 0.toLong(),
            fetchTimeoutInSeconds = 0.toLong(),
        )
    }
}
