/*
 * Keeps the images adapter and exposes the item view given to the base holder as a typed
 * PhotoView.
 */
package app.imageviewer

import com.github.chrisbanes.photoview.PhotoView
import com.stfalcon.imageviewer.common.pager.c_2
import com.stfalcon.imageviewer.viewer.adapter.ImagesPagerAdapter

class ImagePageHolder(
    val adapter: ImagesPagerAdapter,
    itemView: PhotoView
) : c_2(itemView) {
    val photoView: PhotoView = itemView
}
