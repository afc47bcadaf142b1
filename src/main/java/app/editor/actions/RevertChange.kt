/*
 * Resets editing to the original bitmap and the first change's old image id.
 */
package app.editor.actions

import events.EditStatus

internal suspend fun EditPhotoViewModel.revertChange() {
    // Read before the stacks are cleared.
    imageId = undoStack.firstElement().oldImageId.orEmpty()

    redoStack.clear()
    undoStack.clear()

    mutableBitmap.emit(originalBitmap)
    removedIds.clear()
    removedIdSetEmitter.emit(removedIds.toSet())

    emitStatus(EditStatus.ResetDone)
}
