package source

import android.widget.ImageView
import com.bumptech.glide.Glide
import loader.GalleryImageLoader

/** The gallery's image loader: Glide loads the image (URL, Uri, File or resource) into the view. */
class CountdownTimerImpl : GalleryImageLoader {
    override fun load(image: Any?, view: ImageView) {
        Glide.with(view).load(image).into(view)
    }
}
