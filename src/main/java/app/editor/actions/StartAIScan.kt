/*
 * Runs object detection on the photo. It checks connectivity and sends either the encoded original
 * bitmap or the existing session id. On success it stores the session id, sorts objects by box
 * area and attaches an encoded crop of each box. It then publishes the list and a status and logs
 * the scan duration. An API error emits an error status, and any other result does nothing.
 */
package app.editor.actions

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle

import utils.AppUtils
import api.safeApiCall
import events.EditStatus
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.Arrays
import java.util.Locale

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.ScanObjectModel

internal suspend fun EditPhotoViewModel.startAIScan(startTime: Double) {
    if (!AppUtils.isConnected(context)) {
        emitStatus(EditStatus.InternetError)
        return
    }
    isPickingUp = true

    val request = ScanObjectModel()

    // The first scan uploads the image, and later scans send only the session id, so the image is
    // not sent again.
    if (sessionId.isNullOrEmpty()) {
        request.base64Image = encodeBitmap(originalBitmap, context = context)
    } else {
        request.sessionId = sessionId
    }
    val result = safeApiCall {
        apiRepository.scanObject(Locale.getDefault().language, request)
    }
    when (result) {
        is CustomResult.Success -> {
            result.data.let { response ->
                sessionId = response.sessionId
                // Only the first scan sets imageId, so an id already set by an edit is kept.
                if (imageId.isEmpty()) {
                    imageId = sessionId
                }
                // Smallest objects first, by box area.
                val items: List<DetectObjectModel> = if (response.objects.size <= 1) {
                    response.objects.toList()
                } else {
                    response.objects.toTypedArray().apply {
                        if (size > 1) {
                            Arrays.sort(this, ScanObjectAreaComparator())
                        }
                    }.toList()
                }
                // Each object gets its box cropped out of the original bitmap.
                items.forEach { item ->
                    originalBitmap?.let { bitmap ->
                        if (item.box.size < 4) return@let
                        val region = RectF(item.box[0], item.box[1], item.box[2], item.box[3])
                        // Clamping keeps the crop inside the bitmap: box [-5,10,50,40] on a
                        // 30-wide bitmap gives left 0 and width min(55,30)=30.
                        val left = region.left.toInt().coerceIn(0, bitmap.width)
                        val top = region.top.toInt().coerceIn(0, bitmap.height)
                        val width = region.width().toInt().coerceAtMost(bitmap.width - left)
                        val height = region.height().toInt().coerceAtMost(bitmap.height - top)
                        // Boxes that fall outside the bitmap or are inverted get no new mask.
                        if (width <= 0 || height <= 0) return@let
                        item.maskImageBase64 = Bitmap.createBitmap(
                            bitmap,
                            left,
                            top,
                            width,
                            height,
                        ).let { encodeBitmap(it, context = context) }
                    }
                }
                detectedObjectsEmitter.emit(items)
                emitStatus(
                    if (items.isEmpty()) EditStatus.NoObjectDetected else EditStatus.DetectedObject,
                )
                val endTime = System.currentTimeMillis().toDouble()
                // startTime must be in epoch milliseconds, like endTime. For example, 2300 ms
                // formats as 2.3 in the default locale.
                val timeFormat = String.format("%.1f", (endTime - startTime) / 1000)
                val bundle = Bundle()
                bundle.putString("session_id", sessionId ?: "")
                bundle.putString("duration", timeFormat)
                Firebase.analytics.logEvent("EDITOR_SCAN_OBJECTS", bundle)
            }
        }
        is CustomResult.Error -> emitStatus(EditStatus.APIError)
        else -> Unit
    }
}
