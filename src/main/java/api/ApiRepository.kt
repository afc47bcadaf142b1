package api

import android.content.Context
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.LargeImageResponse
import ixvelio.app.remove.network.model.SaveLargeImageModel
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.ScanObjectResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The image service: object scan, erase and the large-image save, each a JSON POST. */
interface ApiRepository {

    /**
     * The device language goes in the query string; the request model is sent as the JSON body.
     */
    @POST("scan")
    suspend fun scanObject(@Query("language") language: String, @Body model: ScanObjectModel): ScanObjectResponse

    @POST("erase")
    suspend fun erase(@Body model: EraseObjectModel): EraseObjectResponse

    @POST("large")
    suspend fun saveLargeImage(@Body model: SaveLargeImageModel): LargeImageResponse

    companion object {
        /** System property that, when set, takes the place of the `api_base_url` resource. */
        const val BASE_URL_PROPERTY = "api.base.url"

        /**
         * The property is read on each create() call, so it must be set before the repository is
         * built. Retrofit requires the base URL to end in a slash.
         */
        @JvmStatic
        fun create(context: Context): ApiRepository = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: context.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            // A suspend call resumes on its caller's dispatcher, so no hop through the main thread.
            .callbackExecutor { it.run() }
            .build()
            .create(ApiRepository::class.java)
    }
}
