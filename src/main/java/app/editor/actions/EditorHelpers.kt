package app.editor.actions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import java.io.ByteArrayOutputStream

/** Decodes an image the API sent as Base64; null when it is not an image. */
fun decodeBitmap(base64: String, context: Context): Bitmap? = try {
    // Bad Base64 throws IllegalArgumentException, which is caught below. Bytes that are not an
    // image make decodeByteArray return null.
    val bytes = Base64.decode(base64, Base64.DEFAULT)
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
} catch (e: IllegalArgumentException) {
    null
}

/** Encodes an image for the API as Base64 (JPEG like ImageStorage.encodeToBase64; masks go as PNG). */
fun encodeBitmap(bitmap: Bitmap?, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, context: Context): String {
    val out = ByteArrayOutputStream()
    // Quality 90 only affects JPEG, and PNG ignores it. A null bitmap writes nothing, so the
    // result is an empty string.
    bitmap?.compress(format, 90, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

fun logData(tag: String, message: String) {
    Log.d(tag, message)
}
