/*
 * Static wrappers over this package's view-first loaders, where a null view skips the load.
 * Transformations come in as an array and are spread into loadImageWithTransforms.
 */
package image

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation

object ImageKit {
    @JvmStatic fun loadImage(view: ImageView?, src: String?) = image.loadImage(view, src)
    @JvmStatic fun loadDefaultRoundedImage(view: ImageView?, src: String?) = image.loadDefaultRoundedImage(view, src)
    @JvmStatic fun loadImageWithTransforms(view: ImageView?, src: String?, transformations: Array<out Transformation<Bitmap>>) {
        // An empty array loads nothing, as loadImageWithTransforms returns early.
        view?.loadImageWithTransforms(src, *transformations)
    }
}
