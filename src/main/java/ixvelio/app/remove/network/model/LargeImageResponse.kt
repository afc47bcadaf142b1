/*
 * Holds the session, the image id and the large edited image as base64; newImageId is read from
 * the event_id key.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class LargeImageResponse(
    @SerializedName("session_id") var sessionId: String? = null,
    @SerializedName("image_id") var imageId: String? = null,
    @SerializedName("event_id") var newImageId: String? = null,
    @SerializedName("large_edited_image_base64") var largeEditedImageBase64: String? = null
)
