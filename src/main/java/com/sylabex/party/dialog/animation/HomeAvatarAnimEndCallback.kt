/*
 * When an under-avatar animation ends, reloads the animation's file into the home icon through
 * AvatarImageTarget, which resumes the slide three seconds later. It then clears the dialog's
 * pending animation and reports the end through PartyMessageSender with -1. Load errors are only
 * logged, and the cleanup after the try still runs.
 */
package com.sylabex.party.dialog.animation

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.app.k_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter
import com.sylabex.party.manager.PartyMessageSender
import app.ui.binding.ImageTextBinding

// animation end call back, under avatar anim
class HomeAvatarAnimEndCallback(
    val adapter: HomeMultiTypeAdapter,
    val avatarAnim: AvatarAnim,
    val binding: ImageTextBinding
) : Animatable2.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)

        val icon: ImageView = binding.iconImage
        try {
            val glide = Glide.with(icon.context)


            val requestOptions =
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
            // applyDefaultRequestOptions changes this RequestManager's defaults for later loads
            // too, so the no-disk-cache option lasts beyond this one image; the lock serializes
            // that change.
            synchronized(glide) {
                glide.applyDefaultRequestOptions(requestOptions)
            }


            glide.load(SimpleAvatarAnimView.getFileUrl(avatarAnim)).into(
                AvatarImageTarget(
                    icon,
                    adapter.clickListener as UnderAvatarAnimDialog,
                    adapter
                )
            )
        } catch (ex: Exception) {
            k_2.x(ex, StringBuilder("showResult error: "), "UnderAvatarAnimDialog")
        }
        (adapter.clickListener as UnderAvatarAnimDialog).pendingAnim = null
        PartyMessageSender.sendAvatarAnimEnd(-1, avatarAnim)
    }
}
