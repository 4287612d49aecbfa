/*
 * Handles TakePicDialog's three actions, chosen by clickType: 0 picks from the gallery, 1 takes a
 * photo, and any other value opens FaceBookAlbumActivity. The gallery and camera actions first
 * mark the dialog as submitted and record a close reason. In compressMode, the gallery uses a
 * custom style. In that mode, if more than one image may be chosen, a multi-pick runs and its
 * results go to PickResultsAction. Every other case runs a single pick with the dialog's crop
 * ratio and sends the file to UploadFromGalleryAction. Camera results come back through
 * TakePicResultListener with type 2.
 */
package com.sylabex.ofo.business.components

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.sylabex.ofo.R
import com.sylabex.ofo.network.CompressEngine
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import kotlin.jvm.internal.s_2

class TakePicClickListener(val dialog: TakePicDialog, val clickType: Int):View.OnClickListener {
	
	
	
	@Override
	override fun onClick(v: View?) {
		when (clickType) {
			0 -> {
				TakePicDialog.defaultCode
				dialog.submitted = true
				dialog.trackClose("select")
				
				// The style is customized only in compressMode. Otherwise GalleryCropPickAction
				// receives a default PictureSelectorStyle.
				val selectorStyle = PictureSelectorStyle()
				if (dialog.compressMode) {
					TitleBarStyle().apply {
						this.setTitleLeftBackResource(R.drawable.icon_back_bold)
						this.setTitleTextColor(Color.parseColor("#141C2F"))
						this.setTitleTextSize(20)
						this.setTitleDrawableRightResource(R.drawable.icon_title_arrow)
						this.setHideTitleBar(false)
						this.setTitleBackgroundColor(Color.parseColor("#FFFFFF"))
					}.also { selectorStyle.setTitleBarStyle(it) }
					
					SelectMainStyle().apply {
						this.setStatusBarColor(Color.parseColor("#FFFFFF"))
						this.setDarkStatusBarBlack(true)
						this.setMainListBackgroundColor(Color.parseColor("#FFFFFF"))
						this.setAdapterItemSpacingSize(s_2.h(2F))
						
						this.setSelectNumberStyle(true)
						this.setPreviewSelectNumberStyle(true)
						this.setSelectBackground(R.drawable.picture_num_selector)
						this.setAdapterSelectTextSize(14)
						this.setAdapterSelectTextColor(Color.parseColor("#141C2F"))
						this.setPreviewSelectBackground(R.drawable.picture_preview_num_selector)
						
						this.setSelectTextSize(16)
						this.setSelectTextColor(Color.parseColor("#141C2F"))
						this.setSelectNormalTextColor(Color.parseColor("#B3BAC5"))
						this.setSelectNormalTextSize(16)
					}.also { selectorStyle.setSelectMainStyle(it) }
					
					BottomNavBarStyle().apply {
						this.setBottomPreviewNormalTextSize(16)
						this.setBottomPreviewNormalTextColor(Color.parseColor("#141C2F"))
						this.setBottomPreviewSelectTextColor(Color.parseColor("#141C2F"))
						this.setBottomNarBarBackgroundColor(Color.parseColor("#FFFFFF"))
						this.setBottomNarBarHeight(s_2.h(55F))
						this.setCompleteCountTips(false)
						
					}.also { selectorStyle.setBottomBarStyle(it) }
				}
				
				
				val compressMode = dialog.compressMode
				
				// 0 selects multi-pick and 1 selects single pick. For example, compressMode with
				// maxSelectNum 3 gives 0, a multi-pick, while maxSelectNum 1 gives 1, a cropped
				// single pick. Without compressMode the result is 0, but the multi-pick branch
				// also requires compressMode, so a cropped single pick runs.
				val singleMax = if (!compressMode || dialog.maxSelectNum > 1) {
					0
				}else{
					1
				}
				
				if (compressMode && singleMax == 0) {
					if (compressMode) {
						// The picked paths go to the upload listener; without the system photo picker
						// the compressed gallery (result code 1) opens instead.
						dialog.photoPicker.launchMultiPick(
							{ dialog.dismissSafely() },
							PickResultsAction(dialog),
							GalleryMultiPickAction(dialog, selectorStyle))
					}
				}else{
					// The single pick ends in either the system picker result or
					// GalleryCropPickAction. Both paths dismiss the dialog through the first
					// lambda when the pick is cancelled or done.
					val picker = dialog.photoPicker
					// The crop ratio comes from the dialog's cropWidth and cropHeight.
					picker.aspectRatioX = dialog.cropWidth
					picker.aspectRatioY = dialog.cropHeight
					// Without the system photo picker the cropping gallery (result code 0) opens
					// instead.
					picker.launchSinglePick(
						{ dialog.dismissSafely() },
						{ UploadFromGalleryAction(dialog)(it.absoluteFilePath) },
						GalleryCropPickAction(dialog, selectorStyle))
				}
			}
			
			1 -> {
				TakePicDialog.defaultCode
				dialog.submitted = true
				dialog.trackClose("take")
				// The camera opens only while the dialog is attached to an activity. Otherwise the
				// click only marks the dialog submitted and it stays open.
				if (dialog.activity != null) {
					// 拍照
					val open = PictureSelector.create(dialog)
						.openCamera(SelectMimeType.ofImage())
					// A photo is either cropped to the dialog's ratio or compressed, never both,
					// depending on compressMode.
					if (!dialog.compressMode) {
						val engine = AppCropEngine().apply {
							aspectRatioWidth = dialog.cropWidth
							aspectRatioHeight = dialog.cropHeight
						}
						open.setCropEngine(engine)
					} else {
						open.setCompressEngine(CompressEngine())
					}
					
					// Type 2 reaches TakePicResultListener's default branch, which reports the
					// photo as "take_photo".
					open.forResult(TakePicResultListener(this.dialog, 2))
				}
			}
			
			else -> {
				TakePicDialog.defaultCode
				
				// This action neither sets submitted nor records a close reason, and the dialog
				// stays open behind the new activity.
				dialog.startActivity(Intent(dialog.context,FaceBookAlbumActivity::class.java))
			}
		}
	}
}
