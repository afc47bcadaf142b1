package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** A scan sends the whole image the first time, then only the session the server returned. */
data class ScanObjectModel(
    @SerializedName("original_image_base64") var base64Image: String? = null,
    @SerializedName("session_id") var sessionId: String? = null
)
