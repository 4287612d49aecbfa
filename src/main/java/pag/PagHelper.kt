package pag

import image.playPagFromAssets
import org.libpag.PAGImageView

object PagHelper {
    /** Plays the asset [fileName] on [view] [repeatCount] times in [scaleMode]. */
    @JvmStatic
    fun load(view: PAGImageView, fileName: String, repeatCount: Int, scaleMode: Int) {
        view.playPagFromAssets(fileName, repeatCount, scaleMode)
    }
}
