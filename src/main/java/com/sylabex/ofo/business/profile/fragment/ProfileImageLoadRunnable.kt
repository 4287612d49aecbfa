/*
 * A Runnable with two jobs, chosen by which constructor built it. The constructor taking a
 * fragment sets mode 0: run shows a picked photo in its slot, reveals the delete button and a
 * loading animation, then starts an upload that reports to ProfileUploadCallback. The constructor
 * taking a GlideKitImageEngine sets mode 1, where run only forwards its fields to
 * GlideKitImageEngine.a.
 */
package com.sylabex.ofo.business.profile.fragment

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import image.pausePag
import image.playPag
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.firebase.messaging.s_2
import com.sylabex.ofo.R
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LogUtils
import io.rong.imkit.GlideKitImageEngine
import kotlin.jvm.internal.Ref
import org.libpag.PAGImageView

// Mode 0 shows and uploads a picked profile photo; mode 1 runs a deferred GlideKitImageEngine load.
class ProfileImageLoadRunnable : Runnable {
    private val mode: Int
    private val index: Int
    private val imageView: ImageView
    private val imagePath: String
    /**
     * Each constructor fills only the lateinit fields its mode uses: mode 0 sets addIcon, itemView
     * and fragment, and mode 1 sets context, mEngine and url. Reading a field that was left unset
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var addIcon: ImageView
    private lateinit var itemView: View
    private lateinit var fragment: ProfileEditFragment
    private lateinit var context: Context
    private lateinit var mEngine: GlideKitImageEngine
    private lateinit var url: Map<String, String>

    constructor(
        index: Int,
        context: Context,
        imageView: ImageView,
        mEngine: GlideKitImageEngine,
        imagePath: String,
        url: Map<String, String>
    ) {
        mode = 1
        this.index = index
        this.context = context
        this.imageView = imageView
        this.mEngine = mEngine
        this.imagePath = imagePath
        this.url = url
    }

    constructor(
        index: Int,
        itemView: View,
        addIcon: ImageView,
        imageView: ImageView,
        fragment: ProfileEditFragment,
        imagePath: String
    ) {
        mode = 0
        this.index = index
        this.addIcon = addIcon
        this.imageView = imageView
        this.itemView = itemView
        this.fragment = fragment
        this.imagePath = imagePath
    }

    override fun run() {
        when (mode) {
            0 -> try {
                addIcon.setVisibility(View.GONE)
                Glide.with(imageView).load(imagePath)
                    .transform(CenterCrop(), RoundedCorners(18))
                    .into(imageView)
                // If the item layout lacks either view, assigning it to the non-null val throws,
                // and the catch below logs it after addIcon is already hidden.
                val pagImageView: PAGImageView = itemView.findViewById(R.id.pag_image)
                val deleteButton: ImageView = itemView.findViewById(R.id.dele_button)
                deleteButton.visibility = View.VISIBLE
                pagImageView.visibility = View.VISIBLE
                pagImageView.pausePag()
                pagImageView.playPag("loading_white_new.pag")
                // This mutable float goes only to ProfileUploadCallback.
                val progress = Ref.FloatRef()
                // Cleared for each upload, as the sign-up photo step does; the callback sets it
                // when this image turns out too small.
                fragment.isPicking = false
                val task = s_2(10)
                task.setUri(Uri.parse(imagePath))
                task.setUploadMethod(ImageUploader.getUploadMethod())
                // The upload takes the path parsed as a Uri and the uploader's current method. Any
                // exception thrown while setting it up is caught and logged under the
                // ProfileActivity tag, leaving the picked image shown with no upload running.
                task.upload(ProfileUploadCallback(progress, fragment, index, 0))
            } catch (e: Exception) {
                LogUtils.logError(
                    "ProfileActivity",
                    "onPick error,msg:" + e.localizedMessage
                )
            }

            else -> GlideKitImageEngine.a(index, context, imageView, mEngine, imagePath, url)
        }
    }
}
