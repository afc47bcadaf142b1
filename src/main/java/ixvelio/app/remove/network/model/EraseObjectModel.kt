/*
 * Carries the request body for erasing objects: the original image, session and old image ids, a
 * mask and the selected object ids, each written under the snake_case name in its SerializedName.
 * Equality and hashing are hand-written so that the selectedObjects array is compared by its
 * elements rather than by identity.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class EraseObjectModel(
    @SerializedName("original_image_base64") var originalImage: String? = null,
    @SerializedName("session_id") var sessionId: String? = null,
    @SerializedName("old_image_id") var oldImageId: String? = null,
    @SerializedName("mask_base64") var masks: String? = null,
    @SerializedName("selected_objects") var selectedObjects: Array<String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EraseObjectModel

        if (originalImage != other.originalImage) return false
        if (sessionId != other.sessionId) return false
        if (oldImageId != other.oldImageId) return false
        if (masks != other.masks) return false
        // Two null arrays count as equal, one null against one non-null is unequal, and otherwise
        // the elements are compared in order, so ["a","b"] differs from ["b","a"].
        if (selectedObjects != null) {
            if (other.selectedObjects == null) return false
            if (!selectedObjects.contentEquals(other.selectedObjects)) return false
        } else if (other.selectedObjects != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance with every field null hashes to 0.
        var result = originalImage?.hashCode() ?: 0
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (oldImageId?.hashCode() ?: 0)
        result = 31 * result + (masks?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the element-wise equals above.
        result = 31 * result + (selectedObjects?.contentHashCode() ?: 0)
        return result
    }
}
