package utils

import android.content.Context
import android.net.ConnectivityManager

object AppUtils {
    /** Whether the device has a connected network; the API calls check it first. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
