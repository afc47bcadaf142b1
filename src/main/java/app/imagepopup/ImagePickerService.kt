package app.imagepopup

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.ImageStorage
import app.editor.actions.ResolutionLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * View model behind the image picker: imports a picked image into the two temp files the editor
 * reads and tells the activity (through [session]) whether that worked.
 */
open class ImagePickerService(private val storage: ImageStorage, private val appContext: Context) : ViewModel() {

    /**
     * There is no replay. A result emitted while nothing collects is dropped.
     */
    private val sessionEmitter = MutableSharedFlow<Boolean>()

    /** true once a picked image is ready in the temp files, false when it could not be read. */
    val session: SharedFlow<Boolean> = sessionEmitter.asSharedFlow()

    open fun getImageStorage(): ImageStorage = storage

    /**
     * Writes the image at [uri] full size to snap_edit_temp_large.png and, scaled to at most
     * NORMAL's size on its longer side, to snap_edit_temp.png.
     */
    fun importImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            // A stream that fails to open, a null stream and bytes that are not an image all end
            // as null and report false.
            val bitmap = try {
                appContext.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap == null) {
                sessionEmitter.emit(false)
                return@launch
            }
            val storage = getImageStorage()
            // The full-size copy is written first and the smaller one second. true is sent only
            // after both writes.
            storage.saveTempLargePng(bitmap)
            val maxSize = ResolutionLevel.NORMAL.maxSize
            // Only images larger than maxSize on their longer side are scaled down. A smaller
            // image is saved as it is.
            storage.saveTempPng(if (maxOf(bitmap.width, bitmap.height) > maxSize) storage.scaleBitmap(bitmap, maxSize) else bitmap)
            sessionEmitter.emit(true)
        }
    }
}
