/*
 * Handles taps on one photo cell of the Facebook album picker, and the constructor that built it
 * picks the behavior. In multi-select mode the checkbox listener toggles the photo's source URL in
 * the selected set, refuses new ones once the limit is reached, and updates the title view's
 * selected state. The cell listener opens the shared photo viewer in that mode. In single-pick
 * mode the cell listener builds a uCrop request for the tapped image and starts it through the
 * fragment's activity launcher.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.work.n_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R
import com.sylabex.ofo.business.components.SafeCropImageEngine
import com.sylabex.ofo.photopicker.model.GraphPhoto
import com.yalantis.ucrop.UCrop
import java.io.File
import java.lang.ref.WeakReference
import photo.viewer.PhotoPickerHolder
import resource.ViewFinder

// Mode 0 toggles the selection of a photo, mode 1 opens the crop screen or the photo viewer.
class PhotoClickListener : View.OnClickListener {
    private val mode: Int
    private val fragment: FacebookAlbumFragment
    private val adapter: PhotoAdapter
    private val item: GraphPhoto
    private val holder: BaseViewHolder

    /**
     * Passing holder before adapter picks mode 0; the adapter attaches this listener to the
     * checkbox.
     */
    constructor(
        fragment: FacebookAlbumFragment,
        holder: BaseViewHolder,
        adapter: PhotoAdapter,
        item: GraphPhoto
    ) : super() {
        this.mode = 0
        this.fragment = fragment
        this.holder = holder
        this.adapter = adapter
        this.item = item
    }

    /**
     * Passing holder last picks mode 1; the adapter attaches this listener to the whole cell.
     */
    constructor(
        fragment: FacebookAlbumFragment,
        adapter: PhotoAdapter,
        item: GraphPhoto,
        holder: BaseViewHolder
    ) : super() {
        this.mode = 1
        this.fragment = fragment
        this.adapter = adapter
        this.item = item
        this.holder = holder
    }

    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                // When the set is full, only an already selected path gets through. With
                // maxSelectCount 9 and nine paths chosen, a tenth photo is ignored, but a chosen
                // one can still be cleared.
                if (this.fragment.selectedPaths.size == this.fragment.maxSelectCount &&
                    !this.fragment.selectedPaths.contains(item.images.first().source)
                )
                    return
                this.holder.getView<ImageView>(R.id.iv_checkbox).isSelected =
                    !this.holder.getView<ImageView>(R.id.iv_checkbox).isSelected
                val adapter = this.adapter.itemClickListener
                val path = item.images.first().source
                // Toggles the path set reached through itemClickListener's fragment, while the
                // limit check above read this.fragment. The title view turns selected as soon as
                // one path is in the set.
                adapter.fragment.selectedPaths.let {
                    if (it.contains(path)) it.remove(path)
                    else it.add(path)
                }
                (adapter.fragment.binding.titleView as TextView).isSelected =
                    adapter.fragment.selectedPaths.size > 0
            }
            else -> {
                if (this.fragment.singlePhotoPicker) {
                    val adapter = this.adapter.itemClickListener
                    val path = this.item.images.first().source
                    val source = Uri.parse(path)
                    try {
                        source?.let { uri ->
                            try {
                                // This throws for a URI that has no grant to persist; it is caught
                                // here so the crop still starts.
                                adapter.fragment.requireContext().contentResolver.takePersistableUriPermission(
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            val options = UCrop.Options()
                            options.setHideBottomControls(true)
                            options.setFreeStyleCropEnabled(false)
                            options.setShowCropFrame(true)
                            options.setShowCropGrid(false)
                            options.setCircleDimmedLayer(false)
                            options.setCompressionQuality(100)
                            options.withAspectRatio(330f, 440f)
                            options.isCropDragSmoothToCenter(false)
                            options.isForbidCropGifWebp(true)
                            options.setToolbarTitle(ViewFinder.getString(R.string.s0183))

                            options.isUseCustomLoaderBitmap(true)
                            options.isForbidSkipMultipleCrop(false)
                            options.setMaxScaleMultiplier(100F)

                            // getExternalFilesDir returns null when shared storage is unavailable,
                            // and then no destination is made and nothing is launched. The
                            // timestamp gives each crop its own file name.
                            val externalFilesDir =
                                adapter.fragment.requireContext().getExternalFilesDir(
                                    Environment.DIRECTORY_PICTURES
                                )
                            val destinationUri = externalFilesDir?.let {
                                Uri.fromFile(
                                    File(
                                        it.absolutePath,
                                        "CROP_${System.currentTimeMillis()}.jpg"
                                    )
                                )
                            }

                            if (destinationUri != null) {
                                // The builder's withAspectRatio runs after withOptions and writes
                                // the same extras as the options' ratio, so the crop screen
                                // receives the fragment's preview width and height as its ratio.
                                val of = UCrop.of(
                                    uri,
                                    destinationUri,
                                    arrayListOf(uri.path)
                                )
                                    .withOptions(options)
                                    .withAspectRatio(
                                        adapter.fragment.previewWidth,
                                        adapter.fragment.previewHeight
                                    )

                                of.setImageEngine(SafeCropImageEngine)
                                adapter.fragment.activityLauncher.launch(of.getIntent(adapter.fragment.requireActivity()))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val adapter = this.adapter.itemClickListener
                    val imageView = this.holder.getView<ImageView>(R.id.iv_photo)
                    // The viewer gets a one-item list holding only this photo. These fields must
                    // be set before show(), and the ImageView is held weakly so the shared holder
                    // does not keep the cell's view from being freed.
                    PhotoPickerHolder.imageUrls = arrayListOf(this.item.images.first().source)
                    PhotoPickerHolder.clickedView = WeakReference(imageView)
                    PhotoPickerHolder.imageLoader = n_2(0)
                    PhotoPickerHolder.show(adapter.fragment)
                }
            }
        }
    }
}
