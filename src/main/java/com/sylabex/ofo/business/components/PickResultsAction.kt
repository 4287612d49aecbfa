/*
 * Sends the absolute file paths of the picked photos to the dialog's upload listener, dropping any
 * result whose path is empty, then closes the dialog.
 */
package com.sylabex.ofo.business.components

import com.sylabex.ofo.photopicker.model.PhotoPickerResult

internal class PickResultsAction(private val dialog: TakePicDialog) : (List<PhotoPickerResult>) -> Unit {
    override fun invoke(result: List<PhotoPickerResult>) {
        dialog.uploadListener?.onPathsSelected(
            result.filterNot {
                it.absoluteFilePath.isEmpty()
            }.map { it.absoluteFilePath }
        )
        // Dismissal runs even when no listener is set.
        dialog.dismissSafely()
    }
}
