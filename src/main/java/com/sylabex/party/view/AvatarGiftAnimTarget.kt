/*
 * Plays a Glide-loaded animated drawable once in a gift avatar view. When the resource is a
 * LoopingAnimDrawable, it is shown in the avatar image, limited to one loop, started and given an
 * end callback. Any other drawable type is ignored.
 */
package com.sylabex.party.view

import android.graphics.drawable.Drawable
import anim.LoopingAnimDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.sylabex.party.dialog.animation.AnimEndListener
import com.bumptech.glide.request.transition.Transition

class AvatarGiftAnimTarget(val view: PartyAvatarGiftAnimView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if(resource is LoopingAnimDrawable) {
            val drawable = resource as LoopingAnimDrawable
            drawable.stop()
            view.avatarImage?.setImageDrawable(drawable)
            drawable.setLoopCount(1)
            // Guarded so a drawable that is already running is not started again.
            if (!drawable.started) {
                drawable.start()
            }
            drawable.addAnimationCallback(AnimEndListener(view, 2))
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }
}
