/*
 * Static pass-through to image.loadImage, turning source-first arguments into view-first ones.
 */
package image

import android.widget.ImageView

object GlideUtils {
    @JvmStatic fun loadImage(src: String?, view: ImageView?) = image.loadImage(view, src)
}
