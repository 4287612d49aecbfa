/*
 * Adds a crop step to the picture selector. onStartCrop builds a fixed set of uCrop options, locks
 * the frame to the ratio held in the two mutable fields, and opens the crop screen for the given
 * fragment, with SafeCropImageEngine loading the bitmaps. Callers set aspectRatioWidth and
 * aspectRatioHeight before the selector calls onStartCrop.
 */
package com.sylabex.ofo.business.components

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.sylabex.ofo.R
import com.yalantis.ucrop.UCrop
import views.ViewFinder

class AppCropEngine : CropFileEngine {
	/**
	 * The defaults give a 330:440 frame, which is 3:4. TakePicClickListener replaces both with the
	 * dialog's crop size.
	 */
	var aspectRatioWidth = 330F
	var aspectRatioHeight = 440F
	
	override fun onStartCrop(
		fragment: Fragment,
		srcUri: Uri?,
		destinationUri: Uri?,
		dataSource: ArrayList<String?>?,
		requestCode: Int,
	) {
		val options = UCrop.Options()
		options.setHideBottomControls(true)
		// Free-style cropping is off, so the user cannot change the ratio set below.
		options.setFreeStyleCropEnabled(false)
		
		options.setShowCropFrame(true)
		options.setShowCropGrid(false)
		options.setCircleDimmedLayer(false)
		options.setCompressionQuality(100)
		
		options.withAspectRatio(
			aspectRatioWidth,
			aspectRatioHeight
		)
		
		options.isCropDragSmoothToCenter(false)
		options.isForbidCropGifWebp(true)
		options.setToolbarTitle(ViewFinder.getString(R.string.cropping))
		options.isUseCustomLoaderBitmap(true)
		options.isForbidSkipMultipleCrop(false)
		options.setMaxScaleMultiplier(100f)
		
		// Both URIs are forced non-null, so a null from the selector throws here before any crop
		// screen opens.
		val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
		uCrop.withOptions(options)
		uCrop.setImageEngine(SafeCropImageEngine)
		uCrop.start(fragment.requireActivity(), fragment, requestCode)
	}
}
