/*
 * Holds the state of one photo editing session and reports to the screen through flows: status
 * events, detected objects, the set of removed ids and the displayed bitmap. loadInitialBitmap
 * reads the working image and measures the large temp file, which fills maxImageSize and
 * resolutions that the large save needs. Edits live as server responses on the undo and redo
 * stacks, and the top of the undo stack decides what a normal save writes. Top-level functions in
 * this package change the stacks and ids directly and then emit a status.
 */
package app.editor.actions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import api.ApiRepository
import api.safeApiCall
import app.imagepopup.ImagePickerService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.R
import events.EditStatus
import app.ads.ImageStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import utils.AppUtils
import java.util.Stack
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.SaveLargeImageModel

/**
 * ViewModel for the Edit Photo screen.
 * Manages image editing state, API calls, undo/redo stacks, and gallery saving.
 */
class EditPhotoViewModel(
    private val bitmapHandler: ImageStorage,
    val context: Context,
    val apiRepository: ApiRepository
) : ImagePickerService(bitmapHandler, context) {

    // Image state
    var originalBitmap: Bitmap? = null
    var currentBitmap: Bitmap? = null
    /**
     * Set only inside the loadInitialBitmap coroutine, so reading it before that coroutine has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var resolutions: List<ResolutionLevel>
    /**
     * Longer side in pixels of the large temp PNG; it stays 0 until loadInitialBitmap has measured
     * the file.
     */
    var maxImageSize = 0
    @JvmField
    var isPickingUp = false
    var isSaved = false
    var savedUri: Uri? = null

    @JvmField
    val tag = "EditPhotoViewModel"

    // Session data
    @JvmField
    var sessionId = ""
    @JvmField
    var imageId = ""
    val removedIds = mutableListOf<String>()
    /**
     * The top entry is the latest applied edit; an empty stack means nothing was changed, which
     * canSave and hasUndoHistory both test.
     */
    val undoStack = Stack<EraseObjectResponse>()
    @JvmField
    val redoStack = Stack<EraseObjectResponse>()


    /**
     * A SharedFlow created with no replay or buffer, so a status emitted while nobody collects is
     * dropped, and emit suspends until the current collectors have taken it.
     */
    private val statusEmitter = MutableSharedFlow<EditStatus>()
    val status = statusEmitter.asSharedFlow()

    internal val detectedObjectsEmitter = MutableSharedFlow<List<DetectObjectModel>>()
    val detectedObjects = detectedObjectsEmitter.asSharedFlow()

    internal val removedIdSetEmitter = MutableSharedFlow<Set<String>>()
    val removedIdSet = removedIdSetEmitter.asSharedFlow()


    /**
     * Holds the image on screen; the large save sends this value to the server as the mask.
     */
    val mutableBitmap = MutableStateFlow<Bitmap?>(null)
    val bitmap = mutableBitmap.asStateFlow()

    suspend fun emitStatus(status: EditStatus) {
        statusEmitter.emit(status)
    }

    /**
     * Load initial bitmap from temp file.
     */
    fun loadInitialBitmap() {
        viewModelScope.launch(Dispatchers.IO) {
            originalBitmap = bitmapHandler.loadBitmap(bitmapHandler.getImagesDirectory() + "snap_edit_temp.png")

            val options = android.graphics.BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, decodeFile reads only the width and height into options
            // and allocates no pixels.
            android.graphics.BitmapFactory.decodeFile(bitmapHandler.getTempLargePngPath(), options)
            val imageHeight = options.outHeight
            val imageWidth = options.outWidth
            maxImageSize = maxOf(imageHeight, imageWidth)
            // Prepare resolution levels
            val levels = mutableListOf(ResolutionLevel.NORMAL)
            // The thresholds are strict: a longest side of 3000 gives NORMAL, HIGH and BEST, 1600
            // gives NORMAL and HIGH, and exactly 1200 gives NORMAL only.
            if(maxImageSize > 1920){
                levels.addAll(listOf(ResolutionLevel.HIGH, ResolutionLevel.BEST))
            } else if (maxImageSize > 1200){
                levels.add(ResolutionLevel.HIGH)
            }
            resolutions = levels
            // Published after resolutions is assigned, so a collector that reacts to the first
            // bitmap already sees the resolution list.
            mutableBitmap.value = originalBitmap
        }
    }

    /**
     * The list keeps duplicates in arrival order, while collectors receive a deduplicated snapshot
     * set.
     */
    suspend fun addRemovedIds(list: List<String>) {
        removedIds.addAll(list)
        removedIdSetEmitter.emit(removedIds.toSet())
    }

    /**
     * Save the image to gallery.
     */
    fun saveImageToGallery() {
        val bundle = Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
        }
        // Logged before the coroutine starts, so the click is recorded even when the save fails.
        Firebase.analytics.logEvent("EDITOR_CLICK_SAVE", bundle)
        viewModelScope.launch(Dispatchers.IO) {
            emitStatus(EditStatus.SavingImage)

            // Determine image to save
            val imageToSave = if (undoStack.isEmpty()) {
                originalBitmap
            } else {
                val lastResponse = undoStack.peek()
                lastResponse.newImage?.let { decodeBitmap(it, context) }
            }
            currentBitmap = imageToSave

            // If decoding the latest edit fails or the gallery refuses the image, nothing is
            // saved and the error popup is shown instead.
            savedUri = currentBitmap?.let {
                val appName = context.getString(R.string.app_name)
                bitmapHandler.saveBitmapToGallery(it, appName)
            }

            if (savedUri == null) {
                emitStatus(EditStatus.HideSavingImage)
                emitStatus(EditStatus.APIError)
                return@launch
            }
            isSaved = true
            emitStatus(EditStatus.HideSavingImage)
            emitStatus(EditStatus.SaveDone)
        }
    }

    /**
     * True only after at least one edit and before a successful save has set isSaved.
     */
    fun canSave(): Boolean {
        return !undoStack.isEmpty() && !isSaved
    }

    fun hasUndoHistory(): Boolean {
        return !undoStack.isEmpty()
    }

    override fun getImageStorage(): ImageStorage {
        return bitmapHandler
    }

    fun saveLargeImageToGallery(resolution: ResolutionLevel){
        val bundle = Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
        }
        // Uses the same event name as the normal save, so both save paths log alike.
        Firebase.analytics.logEvent("EDITOR_CLICK_SAVE", bundle)
        viewModelScope.launch(Dispatchers.IO) {
            // Checked before SavingImage is emitted, so this early exit needs no HideSavingImage.
            if (!AppUtils.isConnected(context)) {
                emitStatus(EditStatus.InternetError)
                return@launch
            }
            emitStatus(EditStatus.SavingImage)
            // The comparison is strict: when maxImageSize equals resolution.maxSize, the image
            // still goes through scaleBitmap.
            val imageBase64 = if(maxImageSize < resolution.maxSize){
                bitmapHandler.encodeToBase64(bitmapHandler.loadBitmap(bitmapHandler.getTempLargePngPath()))
            } else {
                bitmapHandler.encodeToBase64(
                    bitmapHandler.scaleBitmap(bitmapHandler.loadBitmap(bitmapHandler.getTempLargePngPath()), resolution.maxSize)
                )
            }
            val maskBase64 = encodeBitmap(mutableBitmap.value, context = context)
            val apiResult = safeApiCall { apiRepository.saveLargeImage(SaveLargeImageModel(sessionId, imageId, imageBase64, maskBase64)) }

            when (apiResult) {
                is CustomResult.Success -> {
                    // A success whose large image is absent or fails to decode is reported as an
                    // API error.
                    val largeEditedImage = apiResult.data.largeEditedImageBase64?.let { decodeBitmap(it, context) }
                    if (largeEditedImage == null) {
                        emitStatus(EditStatus.HideSavingImage)
                        emitStatus(EditStatus.APIError)
                    } else {
                        currentBitmap = largeEditedImage
                        val appName = context.getString(R.string.app_name)
                        // currentBitmap was assigned a non-null value on the line above, so the
                        // non-null assertion holds.
                        savedUri = bitmapHandler.saveBitmapToGallery(currentBitmap!!, appName)
                        // The saving indicator is hidden before savedUri is checked, so both
                        // outcomes below start with it closed.
                        emitStatus(EditStatus.HideSavingImage);
                        if (savedUri == null) {
                            emitStatus(EditStatus.APIError)
                            return@launch
                        }
                        emitStatus(EditStatus.SaveDone)
                        isSaved = true
                    }
                }
                is CustomResult.Error -> {
                    emitStatus(EditStatus.HideSavingImage)
                    emitStatus(EditStatus.APIError)
                }
            }
        }
    }

}
