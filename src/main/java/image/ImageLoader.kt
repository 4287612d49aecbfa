/*
 * Funnels the many call shapes into this package's image functions. Most load variants end in
 * image.loadImageSimple, whatever the argument order, and PAG playback goes to playPagFile.
 */
package image

import android.widget.ImageView
import org.libpag.PAGFile
import org.libpag.PAGView

/** The image helpers of this package, called through one object. */
object ImageLoader {
    /**
     * These three, like loadFile, all reach image.loadImageSimple, just with different argument
     * orders.
     */
    @JvmStatic fun load(src: String?, view: ImageView?) = loadImageSimple(src, view)
    @JvmStatic fun load(view: ImageView?, src: String?) = loadImageSimple(src, view)
    @JvmStatic fun loadInto(src: String?, view: ImageView?) = loadImageSimple(src, view)
    /**
     * The view-first arguments match no member here, so this call reaches the package's full
     * image.loadImage rather than the simple loader.
     */
    @JvmStatic fun loadImage(src: String?, view: ImageView?) = loadImage(view, src)
    /**
     * The image. qualifier makes this call the package function rather than recurse into this
     * member.
     */
    @JvmStatic fun loadImageSimple(src: String?, view: ImageView?) = image.loadImageSimple(src, view)
    /** Loads the image stored under the file id [fileId]. */
    @JvmStatic fun loadFile(view: ImageView?, fileId: String?) = loadImageSimple(fileId, view)
    @JvmStatic fun loadRoundedImage(view: ImageView?, src: String?, cornerRadiusPx: Int) =
        image.loadRoundedImage(view, src, cornerRadiusPx)
    /**
     * Composition, repeat count and scale mode are set before play(), as in playPagFile.
     */
    @JvmStatic fun playPag(view: PAGView, file: PAGFile, repeatCount: Int, scaleMode: Int) =
        view.playPagFile(file, repeatCount, scaleMode)
}
