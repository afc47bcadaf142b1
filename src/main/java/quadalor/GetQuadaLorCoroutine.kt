package quadalor

import android.graphics.Bitmap
import android.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.customview.SnapDrawingView

// Passes null when the brush bitmap is missing or fully transparent, otherwise the bitmap scaled to the brush rect.
suspend fun getQuadaLorCoroutine(view: SnapDrawingView, resultCallback: (Bitmap?) -> Unit) {
    // The pixel scan and scaling run on the Default dispatcher, and resultCallback is invoked on
    // that dispatcher rather than the caller's.
    withContext(Dispatchers.Default) {
        val mask = view.quadaLor?.copy(Bitmap.Config.ARGB_8888, true)
        if (mask == null) {
            resultCallback(null)
        } else {
            val height = mask.height
            val width = mask.width
            var foundVisiblePx = false
            for (px in 0 until width) {
                for (py in 0 until height) {
                    // Column-major scan that stops at the first non-transparent pixel, so a mostly
                    // empty mask is scanned nearly in full.
                    if (mask.getPixel(px, py) != Color.TRANSPARENT) {
                        // This recolours the found pixel in a copy of the view's bitmap before it
                        // is scaled and returned.
                        mask.setPixel(px, py, Color.BLACK)
                        foundVisiblePx = true
                        break
                    }
                }
                if (foundVisiblePx) {
                    break
                }
            }
            if (!foundVisiblePx) {
                resultCallback(null)
            } else {
                // Width and height are truncated to whole pixels; a rect under one pixel wide or
                // tall gives zero.
                resultCallback(
                    Bitmap.createScaledBitmap(
                        mask,
                        view.brushRect.width().toInt(),
                        view.brushRect.height().toInt(),
                        true
                    )
                )
            }

        }
    }
}
