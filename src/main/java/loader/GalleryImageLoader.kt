package loader

import android.widget.ImageView

/** Shows one image of a gallery (app.gallery.GalleryState) in an ImageView. */
interface GalleryImageLoader {
    fun load(image: Any?, view: ImageView)
}
