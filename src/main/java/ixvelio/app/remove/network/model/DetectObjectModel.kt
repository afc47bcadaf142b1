/*
 * Describes one detected object as read by Gson, with its serialized detection fields and box
 * array, plus mutable display state: the rect, mask image, and selected and removed flags.
 */
package ixvelio.app.remove.network.model

import android.graphics.RectF

import com.google.gson.annotations.SerializedName

data class DetectObjectModel(

    val accuracy: String = "",

    @SerializedName("mask_id")
    val maskId: String = "",

    val mask: String = "",

    @SerializedName("object_type")
    val type: String = "",

    @SerializedName("object_description")
    val objectName: String = "",


    val box: FloatArray = FloatArray(0),
    var rectF: RectF = RectF(),
    var maskImageBase64: String,
    var isSelected: Boolean = false,
    var isRemoved: Boolean = false
) {
    // Equality covers only the detection data, not maskId or the mutable state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is means an instance of a subclass never equals a
        // base instance.
        if (javaClass != other?.javaClass) return false

        other as DetectObjectModel

        if (accuracy != other.accuracy) return false
        if (mask != other.mask) return false
        if (type != other.type) return false
        if (objectName != other.objectName) return false
        // Arrays use identity for ==, so contentEquals is needed to treat two boxes with the same
        // numbers as equal.
        if (!box.contentEquals(other.box)) return false

        return true
    }

    /**
     * Mixes the same five fields that equals checks, so equal objects hash alike, and changing
     * rectF, isSelected or isRemoved leaves the hash as it was.
     */
    override fun hashCode(): Int {
        var result = accuracy.hashCode()
        result = 31 * result + mask.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + objectName.hashCode()
        result = 31 * result + box.contentHashCode()
        return result
    }

}
