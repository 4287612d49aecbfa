/*
 * Glide target for reloading an avatar icon. Whether the drawable arrives, fails or is cleared,
 * the adapter's slide listener is posted on the dialog's main handler after 3000 ms, so the slide
 * resumes in every outcome.
 */
package com.sylabex.party.dialog.animation

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter

class AvatarImageTarget(
    val iconView: ImageView,
    val dialog: UnderAvatarAnimDialog,
    val adapter: HomeMultiTypeAdapter
) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        dialog.mainHandler.postDelayed(adapter.slideListener as Runnable, 3000)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        dialog.mainHandler.postDelayed(adapter.slideListener as Runnable, 3000)
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // Only a successful load replaces the icon; the other two callbacks leave the old image in
        // place.
        iconView.setImageDrawable(resource)
        dialog.mainHandler.postDelayed(adapter.slideListener as Runnable, 3000)
    }
}
