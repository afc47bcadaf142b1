/*
 * Reapplies the latest undone edit: it moves the entry to the undo stack, shows its image and
 * adopts its id and removed ids. Calling it with an empty redo stack makes pop throw.
 */
package app.editor.actions

import events.EditStatus

suspend fun redoChange(viewModel: EditPhotoViewModel) {
    val response = viewModel.redoStack.pop()
    viewModel.undoStack.push(response)

    viewModel.mutableBitmap.value = response.newImage?.let {
        decodeBitmap(
            it, viewModel.context
        )
    }
    response.newImageId?.let { viewModel.imageId = it }
    val removedIds = response.deletedIds.toList()
    viewModel.addRemovedIds(removedIds)
    viewModel.emitStatus(EditStatus.RedoDone)
}
