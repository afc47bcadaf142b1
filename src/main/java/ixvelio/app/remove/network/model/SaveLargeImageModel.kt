/*
 * Gson body for saving: session and image ids plus the large image and the mask as base64 strings,
 * under snake_case keys.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class SaveLargeImageModel(
    @SerializedName("session_id") var sessionId: String? = null,
    @SerializedName("image_id") var imageId: String? = null,
    @SerializedName("large_image_base64") var largeImageBase64: String? = null,
    @SerializedName("mask_base64") var maskBase64: String? = null
)
