/*
 * Connects an EditPhotoActivity to its view model. While the activity is at least STARTED, four
 * coroutines collect the status, detected-object, bitmap and removed-id streams and push each
 * value into the pad view, the detected-objects list, the edit tools and the dialogs. Most status
 * branches call dismissDialogs first and then refresh the UI or show a new dialog, which they add
 * to the dialogs list. Detected boxes are mapped through the drawing view's drawMatrix, so that
 * matrix must already match the shown image. Removed ids are copied into both the drawing view and
 * the list adapter, so both hide the same masks.
 */
package app.editor.actions

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import app.imagepopup.CloseImageAction
import app.imagepopup.ImagePickerActivity
import app.imagepopup.NewImageAction
import app.imagepopup.ShareImageAction
import app.popup.ErrorDialog
import app.popup.SavedImageDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.ObjectType
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import events.EditStatus
import tooltip.TooltipHelper

/**
 * repeatOnLifecycle suspends until the lifecycle is DESTROYED, so the caller must run this from a
 * coroutine it does not need to resume. Each time the activity returns to STARTED, all four
 * collectors are launched again from scratch.
 */
suspend fun EditPhotoActivity.observeData() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The four collectors run as sibling coroutines, so a slow handler in one stream does not
        // hold up the others, and all are cancelled together when the activity stops.
        launch {
            viewModel.status
                .collect { state ->
                    if (state == null) return@collect
                    // Null statuses return before this log, so only real states reach the when.
                    logData(tag, "handleScreenState $state")
                    when (state) {
                        EditStatus.SavingImage -> {
                            // Open dialogs are closed first so the loading dialog is not shown on
                            // top of an earlier one.
                            dismissDialogs()
                            ImagePickerActivity.showLoadingDialog(this@observeData, null, 1, null)
                        }
                        // These four states only refresh the UI. The drawn strokes stay on the pad
                        // view, unlike after DeleteObjectSuccess or ResetDone.
                        EditStatus.DetectedObject, EditStatus.NoObjectDetected, EditStatus.UndoDone, EditStatus.RedoDone -> {
                            dismissDialogs()
                            updateUi()
                        }
                        EditStatus.DeleteObjectSuccess -> {
                            dismissDialogs()
                            binding.padView.clearDrawing()
                            updateUi()
                        }
                        EditStatus.ResetDone -> {
                            dismissDialogs()
                            binding.padView.clearDrawing()
                            updateUi()
                            // After a reset, the drawing view's paths are emptied and rebuild runs
                            // on the empty list, so no old stroke is redrawn.
                            val ixveLioView = binding.padView.binding.vIxveLio
                            ixveLioView.paths.clear()
                            ixveLioView.rebuild()
                        }
                        EditStatus.SaveDone -> {
                            dismissDialogs()
                            // The bitmap, saved uri and ids are read into locals once, so the
                            // dialog and all three actions get the values from this status.
                            val bitmap = viewModel.currentBitmap
                            val uri = viewModel.savedUri
                            val sessionId = sessionId
                            val imageId = imageId
                            val bundle = Bundle().apply {
                                // Null ids are logged as empty strings rather than left out of the
                                // bundle.
                                putString("session_id", sessionId  ?: "")
                                putString("image_id", imageId  ?: "")
                            }
                            Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_LAUNCH", bundle)
                            SavedImageDialog().also {
                                it.savedBitmap = bitmap
                                savedImageDialog = it
                                it.show(supportFragmentManager, "")
                            }
                            // The click actions are attached through the savedImageDialog field
                            // that was assigned just above, after show was called on the same
                            // instance.
                            savedImageDialog?.apply {
                                onSaveClick = NewImageAction(sessionId, imageId, this@observeData)
                                onShareClick = ShareImageAction(sessionId, imageId, this@observeData, uri)
                                onClose = CloseImageAction(sessionId, imageId)
                            }
                            // The dialog is added to the dialogs list so the next dismissDialogs
                            // call can close it.
                            dialogs.add(savedImageDialog)
                        }
                        // Wipes the masks, boxes, pending mask deletions, view transform, strokes,
                        // tool state and detected-object list. viewModel.loadInitialBitmap() runs last,
                        // after every view has been cleared.
                        EditStatus.PickupDone -> {
                            dismissDialogs()
                            binding.padView.apply {
                                binding.vIxveLio.apply {
                                    maskMap.clear()
                                    objectRects.clear()
                                    maskIdsToDelete.clear()
                                    drawMatrix.reset()
                                    paths.clear()
                                    undonePaths.clear()
                                    maskSelectedIds.clear()
                                    rebuild()
                                    invalidate()
                                }
                                // firstBitmap is set to true before loadInitialBitmap runs below.
                                firstBitmap = true
                            }
                            binding.editTools.apply {
                                resetTools()
                                resetSelection()
                                // The detected count is set to 0 here. The new image's detections
                                // update it later through the detectedObjects collector.
                                updateDetectedCount(0)
                                setAiMode(false)
                            }
                            binding.detectedObjects.apply {
                                objects.clear()
                                adapter.apply {
                                    allItems.clear()
                                    filteredItems.clear()
                                    removedIds.clear()
                                    maskIds.clear()
                                    notifyDataSetChanged()
                                }
                            }
                            // The list stays hidden after being emptied. This block does not show
                            // it again.
                            binding.detectedObjects.visibility = View.INVISIBLE
                            updateUi()
                            viewModel.loadInitialBitmap()
                        }
                        // Only APIError logs an analytics event, and it does so before closing
                        // dialogs. Otherwise it differs from InternetError only in the errorType
                        // passed to ErrorDialog.
                        EditStatus.APIError -> {
                            val sessionId = sessionId
                            val bundle = Bundle().apply {
                                putString("session_id", sessionId ?: "")
                            }
                            Firebase.analytics.logEvent("POPUP_SOMEWTHING_WRONG_LAUNCH", bundle)
                            dismissDialogs()
                            errorDialog = ErrorDialog().also {
                                it.errorType = 2
                                it.show(supportFragmentManager, "")
                            }
                            dialogs.add(errorDialog)
                        }
                        EditStatus.InternetError -> {
                            dismissDialogs()
                            errorDialog = ErrorDialog().also {
                                it.errorType = 1
                                it.show(supportFragmentManager, "")
                            }
                            dialogs.add(errorDialog)
                        }

                        // The interstitial gets an empty completion callback. No dialogs are
                        // dismissed and the UI is not refreshed for this state.
                        EditStatus.ShowInterstitialAds -> {
                            AdsService.INSTANCE
                                .showInterstitial(
                                    this@observeData,
                                    AdsService.AdsPosition.ON_REMOVE,
                                    { })
                        }

                        EditStatus.PickImage -> {
                            showImagePicker()
                        }

                        // Only currentDialog is dismissed. Dialogs held in the dialogs list stay
                        // open.
                        EditStatus.HideSavingImage -> {
                            currentDialog?.dismiss()
                        }

                        else -> Unit
                    }
                }
        }
        launch {
            viewModel.detectedObjects
                .collect {
                    // A null list is skipped. An empty list still clears the rectangles and
                    // objects and sets both counts to 0, and selectedType is left unchanged
                    // because otherCount is 0.
                    it?.let { list ->
                        // Place the detected objects on the drawing view
                        binding.padView.binding.vIxveLio.apply {
                            // Clear existing rectangles
                            objectRects.clear()

                            // Add each object's rectangle
                            list.forEach { detectedObject ->
                                val rect = RectF(
                                    detectedObject.box[0],  // left
                                    detectedObject.box[1],  // top
                                    detectedObject.box[2],  // right
                                    detectedObject.box[3]   // bottom
                                )

                                // Transform rect to match current image position/scale
                                drawMatrix.mapRect(rect)
                                // The mapped rectangle is stored on the object itself as well as
                                // in objectRects, so both hold the same screen-space RectF.
                                detectedObject.rectF = rect
                                objectRects.add(detectedObject)
                                // maskMap is keyed by maskId, so a repeated id replaces the
                                // earlier pair. This collector does not clear the map, so entries
                                // from earlier lists stay until PickupDone clears it.
                                maskMap[detectedObject.maskId] = detectedObject.mask to rect
                            }

                            // Trigger redraw to show rectangles
                            invalidate()
                        }

                        // Update DetectedObjectView
                        binding.detectedObjects.apply {
                            objects.clear()
                            objects.addAll(list)
                            updateCount(list.size)

                            // Auto-filter for non-person objects if we only have other types
                            val personCount = list.count { obj ->
                                obj.type == ObjectType.person.name
                            }
                            // For example, with 3 objects and none of type person, otherCount is 3
                            // and the filter switches to other. With 1 person and 2 others,
                            // selectedType keeps its previous value.
                            val otherCount = list.size - personCount

                            // If we have no person objects but have other objects, switch to other
                            if (personCount == 0 && otherCount > 0) {
                                selectedType = ObjectType.other
                            }

                            // Apply filter based on current type
                            filterByType(selectedType)
                        }

                        // Update tools
                        binding.editTools.updateDetectedCount(list.size)

                        // The flag defaults to false, so the tooltip is shown on the first
                        // non-null detection result. The flag is then set to true and stays true,
                        // so later results skip the tooltip. apply() writes the change in the
                        // background.
                        if (IxveLioApplication.instance.getSharedPreferences(
                                "snap_edit",
                                Context.MODE_PRIVATE
                            ).getBoolean("auto_ai", false).not()
                        ) {
                            TooltipHelper.show(binding.aiToolTipAnchor, 2)
                            IxveLioApplication.instance.getSharedPreferences(
                                "snap_edit",
                                Context.MODE_PRIVATE
                            ).edit().putBoolean("auto_ai", true).apply()
                        }
                    }
                }
        }
        launch {
            // Null bitmaps are ignored, so the pad view keeps showing its last image.
            viewModel.bitmap.collect {
                it?.let { bitmap ->
                    binding.padView.setImageBitmap(bitmap)
                }
            }
        }
        launch {
            // Each emission replaces the full set of ids. It does not add to the previous one.
            viewModel.removedIdSet.collect {
                logData(tag, "maskDeleteIdsFow $it")
                binding.padView.binding.vIxveLio.apply {
                    maskIdsToDelete.clear()
                    maskIdsToDelete.addAll(it)
                    // Paths are cleared on every removal update, so any strokes drawn before a
                    // removal disappear from the drawing view.
                    paths.clear()
                    invalidate()
                }
                binding.detectedObjects.apply {
                    adapter.apply {
                        removedIds.clear()
                        removedIds.addAll(it)
                        // The filter is refreshed after removedIds is replaced, so removed items
                        // drop out of the filtered list.
                        refreshFilter()
                        maskIds.clear()
                        // maskIds is emptied before refreshMasks, so the masks are rebuilt from
                        // scratch. notifyDataSetChanged runs last, after both lists are settled.
                        refreshMasks()
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
