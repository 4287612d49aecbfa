/*
 * Wraps a single gallery file path in a LocalMedia as its cut path, reports it tagged
 * upload_from_gallery, then closes the dialog.
 */
package com.sylabex.ofo.business.components

import com.luck.picture.lib.entity.LocalMedia

internal class UploadFromGalleryAction(private val dialog: TakePicDialog) : (String) -> Unit{
    override fun invoke(filePath: String) {
        dialog.uploadListener?.onSelected(LocalMedia.obtain().apply {
            cutPath = filePath
        },
            "upload_from_gallery")
        dialog.dismissSafely()
    }
}
