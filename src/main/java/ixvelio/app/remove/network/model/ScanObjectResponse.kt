/*
 * Scan reply: session id and detected objects, both empty unless sent.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class ScanObjectResponse(
    @SerializedName("session_id") var sessionId: String = "",
    var objects: List<DetectObjectModel> = emptyList()
)
