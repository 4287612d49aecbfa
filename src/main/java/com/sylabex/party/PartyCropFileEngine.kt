/*
 * Starts a uCrop session for the picture selector with a fixed 3:4 frame, hidden bottom controls
 * and full compression quality. The result is delivered back to the calling fragment under the
 * given requestCode.
 */
package com.sylabex.party

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.sylabex.ofo.business.components.SafeCropImageEngine
import com.yalantis.ucrop.UCrop

class PartyCropFileEngine : CropFileEngine {

    override fun onStartCrop(fragment: Fragment, srcUri: Uri?, destinationUri: Uri?, dataSources: ArrayList<String>, requestCode: Int) {
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)
        options.setShowCropFrame(true)
        options.setShowCropGrid(false)
        options.setCircleDimmedLayer(false)
        // With free-style cropping disabled, the user cannot change this 3:4 ratio.
        options.withAspectRatio(3f, 4f)
        options.isCropDragSmoothToCenter(false)
        options.isForbidCropGifWebp(true)
        options.setCompressionQuality(100)
        options.isForbidSkipMultipleCrop(false)
        options.setMaxScaleMultiplier(100f)
        options.isUseCustomLoaderBitmap(true)
        // Both URIs are force-unwrapped, so a null source or destination throws
        // NullPointerException before any crop starts.
        val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSources)
        uCrop.withOptions(options)
        uCrop.setImageEngine(SafeCropImageEngine)
        // Passing the fragment routes the crop result to that fragment with requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
