package app.camera.capture

import android.graphics.Bitmap

/** CameraPreview's camera listener: told the captured picture, or null when the capture failed. */
interface ActivityResolver {
    fun onPictureTaken(bitmap: Bitmap?)
}
