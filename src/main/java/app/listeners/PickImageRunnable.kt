/*
 * Wraps two unrelated deferred actions in one Runnable, and the constructor used fixes which one
 * runs: the five-argument view-group form sets type 0 and the profile-image form sets type 1. The
 * shared fields hold the arguments as untyped values, and run() casts them back, so each cast
 * depends on the constructor having set the matching type. In the image branch, the picked path is
 * shown in the ImageView right away and the fragment enters its loading state. An upload of the
 * same path then starts, and its result goes to a ProfileUploadCallback that carries the same
 * index.
 */
package app.listeners

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.firebase.messaging.s_2
import com.inmobi.media.f8_2
import com.inmobi.media.j8_2
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.business.profile.fragment.ProfileUploadCallback
import com.sylabex.ofo.util.ImageUploader
import com.sylabex.ofo.util.LogUtils
import kotlin.jvm.internal.Ref

/**
 * Runs either a layout action of the ad view or the display and upload of a picked profile image,
 * chosen by [type].
 */
class PickImageRunnable : Runnable {
    /**
     * Set only by the constructors. Any value other than 0 runs the image branch.
     */
    @JvmField val type: Int
    @JvmField val first: Any?
    @JvmField val view: View
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val index: Int

    constructor(index: Int, addIcon: ImageView, imageView: ImageView, fragment: ProfileEditFragment, imagePath: String) {
        this.type = 1
        this.first = addIcon
        this.view = imageView
        this.second = imagePath
        this.third = fragment
        this.index = index
    }

    constructor(source: j8_2, index: Int, view: ViewGroup, parent: ViewGroup, size: f8_2) {
        this.type = 0
        this.first = source
        this.index = index
        this.view = view
        this.second = parent
        this.third = size
    }

    override fun run() {
        when (type) {
            0 -> {
                j8_2.a(first as j8_2, index, view as ViewGroup, second as ViewGroup, third as f8_2)
                return
            }
            else -> {
                val icon: View = first as ImageView
                val image = view as ImageView
                val path = second as String
                val fragment = third as ProfileEditFragment
                // An exception thrown while showing the image or starting the upload is only
                // logged. The add icon may already be hidden by then.
                try {
                    icon.visibility = View.GONE
                    Glide.with(image).load(path).transform(CenterCrop(), RoundedCorners(18)).into(image)
                    fragment.showLoading()
                    // A new FloatRef is passed to the callback together with the fragment and
                    // index. Nothing in this method reads it.
                    val longVideoCount = Ref.FloatRef()
                    // Picking is marked finished before the upload is built, so it stays cleared
                    // even if a later step throws.
                    fragment.isPicking = false
                    val cosUpload = s_2(10)
                    val uri = Uri.parse(path)
                    cosUpload.j(uri)
                    cosUpload.i(ImageUploader.getUploadMethod())
                    cosUpload.k(ProfileUploadCallback(longVideoCount, fragment, index, 1))
                } catch (ex: Exception) {
                    LogUtils.logError("ProfileActivity", "onPick error,msg:" + ex.localizedMessage)
                }
                return
            }
        }
    }
}
