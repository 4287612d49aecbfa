/*
 * Provides a Glide bitmap transformation that redraws the source into a pooled bitmap of the same
 * size, filling only a rounded rectangle inset by the margin. Equals, hashCode and the disk-cache
 * key all depend on radius and margin, so Glide caches each pair separately.
 */
package imagetransform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation rounding the image's corners by [radius] px, drawn [margin] px inside its edges. */
class CornerTransformation(private val radius: Int, private val margin: Int) : BitmapTransformation() {

    /**
     * outWidth and outHeight are ignored, so the output keeps the source size. For example,
     * 200x100 with margin 10 fills 10,10 to 190,90.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Alpha is needed so the corners and the margin band stay transparent.
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        Canvas(result).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // This key must change whenever the drawing changes, or stale cached bitmaps get reused.
        messageDigest.update("imagetransform.CornerTransformation($radius,$margin)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is CornerTransformation && other.radius == radius && other.margin == margin

    /**
     * This must agree with equals. For example, radius 8 and margin 2 add 8020.
     */
    override fun hashCode(): Int = "imagetransform.CornerTransformation".hashCode() + radius * 1000 + margin * 10
}
