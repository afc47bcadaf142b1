package app.ads

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.data.AppOpenAdsConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.InterstitialAdsConfig
import ixvelio.app.remove.data.NativeAdsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The remote config: each key holds one config class as JSON. The values ship with the app in
 * res/raw/remote_config_defaults.json; fetchAndActivate() reads them again.
 */
object AdsConfigs {
    private val gson = Gson()
    private var values: JsonObject? = null

    val config: FetchConfig?
        get() = read("fetch_config", FetchConfig::class.java) ?: FetchConfig.defaultConfig

    fun appOpenConfig(): AppOpenAdsConfig? = read("app_open_ads", AppOpenAdsConfig::class.java)

    fun interstitialConfig(): InterstitialAdsConfig? =
        read("interstitial_ads", InterstitialAdsConfig::class.java) ?: InterstitialAdsConfig.defaultConfig

    fun nativeConfig(): NativeAdsConfig? = read("native_ads", NativeAdsConfig::class.java)

    suspend fun fetchAndActivate() {
        val fetched = withContext(Dispatchers.IO) { load() }
        synchronized(this) { values = fetched }
    }

    private fun <T> read(key: String, type: Class<T>): T? {
        val all = synchronized(this) { values ?: load().also { values = it } }
        return all.get(key)?.let { gson.fromJson(it, type) }
    }

    private fun load(): JsonObject =
        IxveLioApplication.instance.resources.openRawResource(R.raw.remote_config_defaults).reader().use {
            JsonParser.parseReader(it).asJsonObject
        }
}
