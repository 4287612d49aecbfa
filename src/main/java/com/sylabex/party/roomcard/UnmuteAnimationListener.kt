/*
 * When the unmute hint animation ends, this listener hides the hint, detaches itself, and fades
 * the card's avatar in. Its other callbacks do nothing.
 */
package com.sylabex.party.roomcard

import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import org.libpag.PAGImageView

class UnmuteAnimationListener(private val cardView: PartyRoomCardView) :
    PAGImageView.PAGImageViewListener {
    override fun onAnimationEnd(view: PAGImageView) {
        cardView.unmuteHintView.isVisible = false
        // Removing itself here means one registration handles only one animation end.
        cardView.unmuteHintView.removeListener(this)
        // The fade runs from fully transparent (0) to opaque (1) over 200 ms.
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 200L
        (cardView.binding.avatarView as android.widget.ImageView).isVisible = true
        (cardView.binding.avatarView as android.widget.ImageView).startAnimation(alphaAnimation)
    }

    override fun onAnimationStart(view: PAGImageView) {
    }

    override fun onAnimationCancel(view: PAGImageView) {
    }

    override fun onAnimationUpdate(view: PAGImageView) {
    }

    override fun onAnimationRepeat(view: PAGImageView) {
    }
}
