package capture

import android.graphics.Bitmap

/** Receives a captured picture to keep (null when the capture failed). */
interface BitmapCallback {
    fun saveMirroredPicture(bitmap: Bitmap?)
}
