package com.sylabex.ofo.photopicker

import com.sylabex.ofo.photopicker.model.PhotoPickerResult
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.components.SafeCropImageEngine
import com.sylabex.ofo.util.LiveDataUtils
import com.yalantis.ucrop.UCrop
import AppRouter.ViewFinder
import java.io.File
import kotlinx.coroutines.D_2

open class FragmentPhotoPicker(host: Fragment) : BasePhotoPicker(host) {

    val pickLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        host.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val context = host.requireContext()
                try {
                    context.contentResolver
                        .takePersistableUriPermission(uri,Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val options = UCrop.Options()
                options.setHideBottomControls(true)
                options.setFreeStyleCropEnabled(false)
                options.setShowCropFrame(true)
                options.setShowCropGrid(false)
                options.setCircleDimmedLayer(false)
                options.setCompressionQuality(100)
                options.withAspectRatio(330f, 440f)
                options.isCropDragSmoothToCenter(false)
                options.isForbidCropGifWebp(true)
                options.setToolbarTitle(ViewFinder.resolveString(R.string.crop_picture_title))
                options.isUseCustomLoaderBitmap(true)
                options.isForbidSkipMultipleCrop(false)
                options.setMaxScaleMultiplier(100f)

                // The cropped image is written to a timestamped file in the app's external pictures dir
                val destContext = host.requireContext()
                val fileName = "CROP_" + System.currentTimeMillis() + ".jpg"
                val externalFilesDir = destContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val dest = if (externalFilesDir == null) {
                    null
                } else {
                    Uri.fromFile(File(externalFilesDir.absolutePath, fileName))
                }
                if (dest == null) {
                    onDismiss?.invoke()
                } else {
                    Log.d(javaClass.simpleName,"$aspectRatioX $aspectRatioY")
                    val uCrop = UCrop.of(
                        uri,
                        dest,
                        arrayListOf(uri.path)
                    ).withOptions(options)
                        .withAspectRatio(aspectRatioX, aspectRatioY)
                    uCrop.setImageEngine(SafeCropImageEngine.instance)
                    cropLauncher.launch(uCrop.getIntent(host.requireActivity()))
                }
            } else {
                onDismiss?.invoke()
            }
        }

    val cropLauncher: ActivityResultLauncher<Intent> = host.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val uri = UCrop.getOutput(result.data!!)
            val context = host.requireContext()
            if (uri != null) {
                try {
                    context.contentResolver
                        .takePersistableUriPermission(uri,Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val path = D_2.W(uri).absolutePath
            if (path == null) {
                onDismiss?.invoke()
            } else {
                Log.d(FragmentPhotoPicker::class.simpleName, "选择图片成功：$path")
                onSelected?.invoke(PhotoPickerResult(path))
            }
        } else {
            onDismiss?.invoke()
        }
    }

    var aspectRatioX = 330f
    var aspectRatioY = 440f

    final override fun onStartSingle() {
        val pickVisualMediaRequest = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        pickLauncher.launch(pickVisualMediaRequest)
    }
}
