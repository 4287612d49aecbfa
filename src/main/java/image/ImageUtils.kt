/*
 * Static wrappers for this package's rounded-image loaders, doing nothing when the view is null.
 */
package image

import android.widget.ImageView

object ImageUtils {
    @JvmStatic fun loadDefaultRoundedImage(view: ImageView?, src: String?) = image.loadDefaultRoundedImage(view, src)
    @JvmStatic fun loadRoundedImage(view: ImageView?, src: String?, cornerRadiusPx: Int) =
        image.loadRoundedImage(view, src, cornerRadiusPx)
}
