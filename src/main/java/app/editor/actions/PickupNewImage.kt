/*
 * Resets the view model to a fresh session by clearing both stacks, the ids and the removed list,
 * then emits PickupDone.
 */
package app.editor.actions

import events.EditStatus

suspend fun pickupNewImage(viewModel: EditPhotoViewModel) {
    viewModel.isPickingUp = false
    viewModel.redoStack.clear()
    viewModel.undoStack.clear()
    viewModel.imageId = ""
    viewModel.sessionId = ""
    viewModel.removedIds.clear()
    viewModel.emitStatus(EditStatus.PickupDone)
}
