/*
 * A Glide CustomTarget that hands a loaded Drawable to one of three hosts chosen by kind. Kind 0
 * shows it in a SplashActivity's iv_es ImageView and plays a GIF once from its first frame. Kind 1
 * sets it on a SimpleAvatarAnimView and posts the view's hideTask 3000 ms later. Any other value
 * makes it the background of a PartyGiftMessageView's binding root. target is cast to the type
 * that kind names, so the two must agree or the cast throws ClassCastException. For kind 1,
 * hideTask is also posted when the load fails or is cleared.
 */
package com.sylabex.ofo.business

import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView
import com.sylabex.party.gift.board.PartyGiftMessageView
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * target is typed as KeyEvent.Callback because both Activity and View implement it, so one field
 * can hold any of the three hosts.
 */
class DrawableTarget(private val target: KeyEvent.Callback, private val kind: Int) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when (kind) {
            0 -> {
                showDrawable(resource)
            }
            1 -> {
                showDrawable(resource)
            }
            else -> {
                showDrawable(resource)
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (kind) {
            1 -> {
                super.onLoadFailed(errorDrawable)
                (target as SimpleAvatarAnimView).let {
                    it.handler.postDelayed(it.hideTask, 3000)
                }
            }
            else -> {
                super.onLoadFailed(errorDrawable)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        when (kind) {
            1 -> {
                (target as SimpleAvatarAnimView).let {
                    it.handler.postDelayed(it.hideTask, 3000)
                }
            }
            else -> {
            }
        }
    }

    private fun showDrawable(drawable: Drawable) {
        when (kind) {
            0 -> {
                (target as SplashActivity).findViewById<ImageView>(com.sylabex.ofo.R.id.iv_es).apply {
                    if (drawable is GifDrawable) {
                        // A loop count of 1 makes the GIF play through once instead of repeating.
                        drawable.setLoopCount(1)
                        setImageDrawable(drawable)
                        // Any exception from the restart is swallowed. The drawable is already
                        // set, so the view still shows it.
                        try {
                            // Restart the animation from its first frame.
                            drawable.startFromFirstFrame()
                        } catch (e: Exception) {
                        }
                    } else {
                        setImageDrawable(drawable)
                    }
                }
            }
            1 -> {
                (target as SimpleAvatarAnimView).let {
                    it.setImageDrawable(drawable)
                    it.handler.postDelayed(it.hideTask, 3000)
                }
            }
            else -> {
                (target as PartyGiftMessageView).binding.root.background = drawable
            }
        }
    }
}
