package util

import android.graphics.Bitmap

/** Helpers of the image cache keys: a bitmap's byte size (Glide's) and the hex digits and buffer a SHA-256 key is spelled in. */
object Utilities {
    @JvmField
    val HEX_DIGITS: CharArray = "0123456789abcdef".toCharArray()

    /** Two hex digits per byte of a 32-byte SHA-256 digest; callers lock on it while they fill it. */
    @JvmField
    val HEX_BUFFER = CharArray(64)

    @JvmStatic
    fun getBitmapByteSize(bitmap: Bitmap): Int = com.bumptech.glide.util.Util.getBitmapByteSize(bitmap)
}
