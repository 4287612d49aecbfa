/*
 * Reacts to the float view's animations, with type picking the behaviour. Type 0 removes the view
 * from its activity's decor view when the animation ends. Type 1 vibrates for 50 ms when the
 * animation starts. Every other case only calls the base class.
 */
package com.sylabex.party.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.os.Vibrator
import android.view.ViewGroup
import com.bumptech.glide.e_2
import common.Api

class FcmFloatAnimatorListener(val floatView: FcmFloatView, val type: Int):
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                super.onAnimationEnd(animation)
                // The cast to Activity is inside the try as well, so a context that is not an
                // Activity is ignored like any other removal error.
                try {
                    ((floatView.context as Activity).window.decorView as ViewGroup).removeView(floatView)
                }catch (e: java.lang.Exception) {
                    // failures while detaching the view are ignored
                }
            }
            else -> {
                super.onAnimationEnd(animation)
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            1 -> {
                super.onAnimationStart(animation)
                // The vibrator is fetched once from the system service and cached in the shared
                // Api.vibrator.
                if (Api.vibrator == null)
                    Api.vibrator = e_2.R().getSystemService("vibrator") as Vibrator?
                Api.vibrator?.vibrate(50)
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
