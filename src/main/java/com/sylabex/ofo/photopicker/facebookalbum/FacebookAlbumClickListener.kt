/*
 * Handles the album's two bottom buttons by action code: 0 posts the selected paths as a
 * FacebookMultiUploadEvent and closes the host activity, and any other value opens a viewer on the
 * current selection.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import android.view.View
import org.greenrobot.eventbus.EventBus
import events.FacebookMultiUploadEvent
import androidx.work.n_2
import photo.viewer.PhotoPickerHolder
import java.lang.ref.WeakReference

class FacebookAlbumClickListener(
    private val fragment: FacebookAlbumFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Posts the selected paths and closes the picker
                val photos = fragment.selectedPaths.toList()
                EventBus.getDefault().post(FacebookMultiUploadEvent(photos))
                fragment.activity?.finish()
            }
            else -> {
                if (fragment.selectedPaths.size == 0){
                    return
                }
                // Opens the viewer on the selected photos, starting at the first one
                val selectedImages = fragment.selectedPaths.map { it }
                // Holder fields are set before show is called; the weak reference does not keep
                // the view alive.
                PhotoPickerHolder.images = selectedImages
                PhotoPickerHolder.currentIndex = 0
                PhotoPickerHolder.containerRef = WeakReference(fragment.binding.rankView)
                PhotoPickerHolder.callback = n_2(1)
                PhotoPickerHolder.show(fragment)
            }
        }
    }
}
