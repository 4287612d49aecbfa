/*
 * Two static pass-throughs, one for a simple image load and one for a PAG pause, both doing
 * nothing on a null view.
 */
package image

import android.widget.ImageView
import org.libpag.PAGImageView

object ImageUtil {
    @JvmStatic fun loadImageSimple(src: String?, view: ImageView?) = image.loadImageSimple(src, view)
    @JvmStatic fun pausePag(view: PAGImageView?) = image.pausePag(view)
}
