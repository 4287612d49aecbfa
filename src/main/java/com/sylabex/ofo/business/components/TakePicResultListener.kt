/*
 * Reports picture selector results to TakePicDialog's uploadListener and then dismisses the
 * dialog. resultType picks the form. Type 0 hands over the first item as "upload_from_gallery".
 * Type 1 hands over the compressPath of every item. Any other value hands over the first item as
 * "take_photo". A cancel dismisses the dialog only for types 0 and 1, so a cancelled camera (type
 * 2) leaves it open.
 */
package com.sylabex.ofo.business.components

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class TakePicResultListener (val dialog: TakePicDialog,val resultType : Int) : OnResultCallbackListener<LocalMedia> {


	@Override
	override fun onCancel() {
		when (resultType) {
			0 -> {
				TakePicDialog.defaultCode
				dialog.dismissSafely()
			}
			1 -> {
				TakePicDialog.defaultCode
				dialog.dismissSafely()
			}
			else -> {

			}
		}
	}

	@Override
	override fun onResult(result: ArrayList<LocalMedia>) {
		when (resultType) {
			0 -> {
				// An empty result skips the listener, but the dialog is still dismissed.
				if (result.size > 0) {
					dialog.uploadListener?.onSelected(result[0], "upload_from_gallery")
				}
				TakePicDialog.defaultCode
				dialog.dismissSafely()
			}
			1 -> {
				if (result.size > 0) {
					// Each path is taken from compressPath, so type 1 relies on the selector
					// having run a compress engine.
					dialog.uploadListener?.onPathsSelected(result.map { it.compressPath })
				}
				TakePicDialog.defaultCode
				dialog.dismissSafely()
			}
			else -> {
				if (result.size > 0) {
					dialog.uploadListener?.onSelected(result[0], "take_photo")
				}
				TakePicDialog.defaultCode
				dialog.dismissSafely()
			}
		}
	}
}
