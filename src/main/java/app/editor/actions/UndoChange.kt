/*
 * Moves the latest change to the redo stack, shows the image of the change before it or the
 * original, and restores the change's deleted ids.
 */
package app.editor.actions

import events.EditStatus

internal suspend fun EditPhotoViewModel.undoChange() {
    val change = undoStack.pop()

    redoStack.push(change)

    // An empty stack means a return to the original state.
    if (undoStack.isEmpty()) {
        mutableBitmap.emit(originalBitmap)
        imageId = sessionId
    } else {
        mutableBitmap.emit(
            undoStack.peek().newImage
                ?.let { decodeBitmap(it, context) },
        )

        undoStack.peek().newImageId
            ?.let { imageId = it }
    }

    removedIds.removeAll(change.deletedIds.toList())
    removedIdSetEmitter.emit(removedIds.toSet())

    emitStatus(EditStatus.UndoDone)
}
