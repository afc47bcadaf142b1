/*
 * Sends one object-erase request and applies its result to the shared EditPhotoViewModel. It
 * builds an EraseObjectModel from the selected ids and the view model's session and image ids,
 * then sends it through safeApiCall. On success it updates the ids, the shown bitmap, the undo and
 * redo stacks and the removed ids, and emits status events. A missing connection or an Error
 * result is reported only as a status event.
 */
package app.editor.actions

import android.graphics.Bitmap
import api.safeApiCall
import kotlinx.coroutines.delay
import utils.AppUtils
import events.EditStatus
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.repository.AdsService
import app.ads.AdsConfigs

class EraseCoroutine(
    private val viewModel: EditPhotoViewModel,
    private val maskBitmap: Bitmap?,
    private val selectedObjectIds: List<String>
) {
    suspend fun erase() {
        // Checked before the model is built, so no bitmap is encoded when there is no connection.
        if (!AppUtils.isConnected(viewModel.context)) {
            viewModel.emitStatus(EditStatus.InternetError)
            return
        }
        val model = EraseObjectModel().apply {
            selectedObjects = selectedObjectIds.toTypedArray()
            // Once a session exists only its id is sent, so the full original bitmap is encoded
            // only when no session id is held.
            if (viewModel.sessionId.isNotEmpty()) {
                sessionId = viewModel.sessionId
            } else {
                originalImage = encodeBitmap(viewModel.originalBitmap, context = viewModel.context)
            }
            if (viewModel.imageId.isNotEmpty()) {
                oldImageId = viewModel.imageId
            }
            // The mask is encoded as PNG, while the original image call passes no format.
            if (maskBitmap != null) {
                masks = encodeBitmap(maskBitmap, Bitmap.CompressFormat.PNG, viewModel.context)
            }
        }
        val result = safeApiCall { viewModel.apiRepository.erase(model) }

        if (result is CustomResult.Success) {
            val data = result.data as EraseObjectResponse
            // A null session id becomes empty, so the next erase sends the original image again.
            viewModel.sessionId = data.sessionId ?: ""
            viewModel.imageId = data.newImageId ?: ""
            val newImage = data.newImage

            if (newImage != null) {
                viewModel.mutableBitmap.emit(decodeBitmap(newImage, viewModel.context))
            }

            data.newImageId?.let { viewModel.imageId = it }
            // The selected ids are added to the response so the undo entry records which objects
            // this step removed.
            data.deletedIds.addAll(selectedObjectIds)
            viewModel.undoStack.push(data)
            viewModel.addRemovedIds(selectedObjectIds)
            AdsService.adCounter++
            viewModel.isSaved = false
            // A new edit makes earlier redo history stale, so the redo stack is emptied.
            viewModel.redoStack.clear()
            viewModel.emitStatus(EditStatus.DeleteObjectSuccess)

            // An interstitial is shown right after the configured number of removals
            if (AdsService.adCounter == (AdsConfigs.interstitialConfig()?.afterRemoveTimes ?: Int.MAX_VALUE) + 1) {
                // Equality means only one count matches: with afterRemoveTimes of 3 the ad status
                // is emitted when the counter reaches 4.
                AdsConfigs.interstitialConfig()?.let { config ->
                    if (config.enable == true) {
                        delay(500)
                        viewModel.emitStatus(EditStatus.ShowInterstitialAds)
                    }
                }
            }
        } else if (result is CustomResult.Error) {
            viewModel.emitStatus(EditStatus.APIError)
        }
    }
}
