/*
 * Turns horizontal swipes on this layout into card steps for the NewbieGuideDialog in dialong by
 * comparing the down x kept in startX with the up x. A left swipe on card 1 dismisses the dialog.
 * A right swipe on card 0 swaps the dialog's images, starts a looping fade-and-tilt animation on
 * labelView, stores that animation in the dialog and marks card 1.
 */
package com.sylabex.ofo.business.home.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.business.home.tipsdialog.NewbieGuideDialog

class OfoConstraintLayout(context: Context, set: AttributeSet?) :
    ConstraintLayout(context, set, 0) {
    var startX = 0f

    var dialong: NewbieGuideDialog? = null

    var slideListener: SlideListener?
        get() = null
        set(value) {}

    /**
     * Returning true for every event keeps the gesture routed here after ACTION_DOWN; otherwise
     * ACTION_UP would not arrive.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event!!.x
            }
            MotionEvent.ACTION_UP -> {
                if(startX > 0f) {
                    // A positive value means the finger moved left: down at 300 and up at 250 give
                    // 50, a left swipe; up at 350 gives -50, a right swipe; moves of 20 px or less
                    // either way do nothing.
                    val offset = startX -  event!!.x
                    if(offset > 20f) {
                        if(dialong?.cardIndex == 1) {
                            dialong?.dismissAllowingStateLoss()
                        }
                    } else if(offset < - 20f) {
                        if(dialong?.cardIndex == 0) {
                            // Cancels any animation still running before a new set replaces it in
                            // dialog.animatorSet.
                            dialong?.animatorSet?.cancel()
                            // 切换到第二张卡片，并播放图片动画
                            dialong?.let { dialog ->
                                (dialog.binding.listView as ImageView).setImageResource(2131690382)
                                (dialog.binding.countView as ImageView).setImageResource(2131690383)
                                val bitmapDrawable = BitmapDrawable(dialog.bitmap)
                                val colorDrawable = ColorDrawable(Color.parseColor("#66F2446D"))
                                val layerDrawable = LayerDrawable(listOf<Drawable>(bitmapDrawable, colorDrawable).toTypedArray())
                                // Zero insets on both layers make the color layer cover the bitmap
                                // over the full drawable bounds.
                                layerDrawable.setLayerInset(0, 0, 0, 0, 0)
                                layerDrawable.setLayerInset(1, 0, 0, 0, 0)
                                (dialog.binding.labelView as ImageView).setImageDrawable(layerDrawable)
                                val animatorSet = AnimatorSet()
                                dialog.animatorSet = animatorSet
                                val image: View = dialog.binding.labelView as View
                                // The pivot is the inner top-end corner of labelView, read at
                                // swipe time; each pivot animator runs from a value to itself,
                                // holding the pivot fixed while rotation goes 0 to 30 and alpha 1
                                // to 0 in each 1500 ms cycle.
                                val pivotX = image.width.toFloat() - image.paddingEnd
                                val pivotY = image.paddingTop.toFloat()
                                val alphaAnimator = ObjectAnimator.ofFloat(image, "alpha", 1f, 0f)
                                alphaAnimator.repeatCount = 10000
                                val rotationAnimator = ObjectAnimator.ofFloat(image, "rotation", 0f, 30f)
                                rotationAnimator.repeatCount = 10000
                                val pivotXAnimator = ObjectAnimator.ofFloat(image, "pivotX", pivotX, pivotX)
                                pivotXAnimator.repeatCount = 10000
                                val pivotYAnimator = ObjectAnimator.ofFloat(image, "pivotY", pivotY, pivotY)
                                pivotYAnimator.repeatCount = 10000
                                animatorSet.playTogether(alphaAnimator, rotationAnimator, pivotXAnimator, pivotYAnimator)
                                animatorSet.setDuration(1500L)
                                // Set before start, so a further right swipe no longer matches
                                // cardIndex 0 and does not rebuild the animation.
                                dialog.cardIndex = 1
                                animatorSet.start()
                            }
                        }
                    }
                }

            }
        }
        return true
    }
}
