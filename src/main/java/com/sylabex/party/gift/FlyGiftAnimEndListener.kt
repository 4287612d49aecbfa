/*
 * Runs when a flying gift animation ends. It does nothing once the layout is detached. Otherwise
 * it reveals and starts the PAG view held in pagRef, or it hides the plain image later.
 */
package com.sylabex.party.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import org.libpag.PAGImageView

class FlyGiftAnimEndListener(
    val layout: FlyMicGiftLayout,
    val msg: FlyMicGiftMsg, val fileRef: Ref.ObjectRef<*>,
    val pagRef: Ref.ObjectRef<PAGImageView?>, val view: ImageView
): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // After detachment, no views change and no delayed hide is posted.
        if (layout.detached) {
            return
        }
        // The PAG path needs a non-empty fileid and a set fileRef. Otherwise the image stays
        // visible for 400 ms and is then set GONE.
        if (msg.fileid != null && msg.fileid?.isNotEmpty() == true && fileRef.element != null) {
            pagRef.element?.visibility = View.VISIBLE
            pagRef.element?.play()
            view.visibility = View.GONE
        } else {
            layout.mainHandler.postDelayed(ImageViewRunnable(view, 0), 400L)
        }
    }
}
