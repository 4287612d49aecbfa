/*
 * Glide target that switches the ImageView's scale type with the load stage. While loading and on
 * failure, placeholder and error drawables are shown CENTER_INSIDE, and the loaded drawable gets
 * the scale type passed in.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 动态切换 ImageView 的 ScaleType
 */
class ImageScaleTarget(
    imageView: ImageView,
    private val scaleType: ImageView.ScaleType
) : DrawableImageViewTarget(imageView) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        val imageView = view as ImageView
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        super.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        val imageView = view as ImageView
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        super.onLoadStarted(placeholder)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawable = resource
        val imageView = view as ImageView
        // Set before the super call so the new drawable is first laid out with the requested scale
        // type rather than CENTER_INSIDE.
        imageView.scaleType = scaleType
        super.onResourceReady(drawable, transition)
    }
}
