/*
 * Shows a banner row inflated from view_float_fcm inside this FrameLayout, parked above its slot
 * by translation, with showRunnable posted on the row one second after construction. The close
 * button calls hideAnimated, which slides the row further up over 300 ms and then removes this
 * view from its parent. showRunnable is posted on and cleared from binding.root, both when hiding
 * starts and when the view leaves the window, so a pending post does not outlive the banner.
 */
package com.sylabex.party.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.ViewHolderBinding
import com.valdator.app.widget.corner.LitCornerImageView
import kotlin.jvm.internal.s_2
import views.ViewFinder

class FcmFloatView @JvmOverloads constructor(context: Activity) :
    FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    val binding: ViewHolderBinding

    var type: String? = null

    /**
     * Posted and removed by this same instance, so removeCallbacks always matches the exact object
     * that was posted.
     */
    private val showRunnable = FcmFloatRunnable(this, 0)

    init {
        setPadding(s_2.h(10f), 0, s_2.h(10f), 0)
        val view = LayoutInflater.from(context).inflate(R.layout.view_float_fcm, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.iv_avatar
        // missingId moves to close only after the avatar is found, so the exception names the
        // first view that is absent.
        val avatar = ViewFinder.findChildViewById(R.id.iv_avatar, view) as LitCornerImageView?
        var close: ImageView? = null
        if (avatar != null) {
            missingId = R.id.close
            close = ViewFinder.findChildViewById(R.id.close, view) as ImageView?
        }
        if (avatar == null || close == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = ViewHolderBinding(view as LinearLayout, avatar, close, 21)
        addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, s_2.h(80f)))
        // Minus the same s_2.h(80f) used as the row height, so the row starts fully above its
        // slot.
        binding.root.translationY = (-1f) * s_2.h(80f)
        close.setOnClickListener {
            hideAnimated()
        }
        // Slides in after a second and goes again five seconds later.
        binding.root.postDelayed(showRunnable, 1000)
    }

    fun hideAnimated() {
        // Goes past the row height by a further s_2.h(50f), so the row ends clear of its slot
        // before it is removed.
        val hideY =
            (-1f) * (s_2.h(80f) + s_2.h(50f))
        binding.root.animate().translationY(hideY).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    (parent as? ViewGroup)?.removeView(this@FcmFloatView)
                }
            })
            .setInterpolator(DecelerateInterpolator()).start()
        // The pending slide-in is dropped so it does not run after hiding begins.
        if (handler != null) {
            binding.root.removeCallbacks(showRunnable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (handler != null) {
            binding.root.removeCallbacks(showRunnable)
        }
    }
}
