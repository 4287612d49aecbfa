/*
 * Each call to playFloatAnimation adds a new icon at the bottom centre and runs three timed
 * animation phases on it, which together form one combined set. The layout loads three drawables
 * once and cycles through them. All icons share a single LayoutParams instance and a fixed table
 * of sideways drift offsets. When the combined set is built, a TargetAnimatorListener is attached
 * and given this layout and the icon.
 */
package com.sylabex.party.view.like

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.animation.TargetAnimatorListener
import com.sylabex.party.R
import kotlin.jvm.internal.s_2.h
import kotlin.random.Random

class LikeFloatLayout(
  context: Context,
  attrs: AttributeSet?
): RelativeLayout(context, attrs) {

  /**
   * One LayoutParams object is reused for every added icon. Its size is taken from the first
   * drawable's intrinsic width and height, so every icon is laid out in that box.
   */
  private var layoutParams: LayoutParams
  /**
   * Grows by one per call; taken modulo 3, it cycles the icons as 0, 1, 2, 0, and so on.
   */
  private var drawableIndex = 0
  private var drawables: Array<Drawable>
  /**
   * Three horizontal end offsets, built once; each icon picks one at random for its drift.
   */
  private var tranX: Array<Float>

  init {
    // The !! throws during construction if any of the three drawables cannot be loaded.
    val drawable0 = ContextCompat.getDrawable(getContext(), R.mipmap.like_icon_0)!!
    val drawable1 = ContextCompat.getDrawable(getContext(), R.mipmap.like_icon_1)!!
    val drawable2 = ContextCompat.getDrawable(getContext(), R.mipmap.like_icon_2)!!
    drawables = arrayOf(drawable0, drawable1, drawable2)
    tranX = arrayOf(h(0f).toFloat(), h(-10f).toFloat(), h(10f).toFloat())
    val w = drawables[0].intrinsicWidth
    val h = drawables[0].intrinsicHeight
    layoutParams = LayoutParams(w, h)
    layoutParams.addRule(CENTER_HORIZONTAL, TRUE)
    layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE)
  }

  // Adds a like icon at the bottom centre that pops up, then floats upwards and fades out.
  fun playFloatAnimation() {
    val imageView = ImageView(context)
    // On the third call, drawableIndex is 2, so drawables[2] is used and the index becomes 3.
    imageView.setImageDrawable(drawables[drawableIndex++ % 3])
    imageView.layoutParams = layoutParams
    addView(imageView)

    val showScaleX = ObjectAnimator.ofFloat(imageView, SCALE_X, 0f, 1.2f)
    val showScaleY = ObjectAnimator.ofFloat(imageView, SCALE_Y, 0f, 1.2f)
    val showTranslateY = ObjectAnimator.ofFloat(imageView, TRANSLATION_Y, 0f, h(-50f).toFloat())
    val showAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 0.75f)
    val inAnimatorSet = AnimatorSet()
    inAnimatorSet.duration = 150
    inAnimatorSet.playTogether(showScaleX, showScaleY, showTranslateY, showAlpha)
    inAnimatorSet.interpolator = AccelerateInterpolator()
    inAnimatorSet.setTarget(imageView)

    val hideScaleX = ObjectAnimator.ofFloat(imageView, SCALE_X, 1.2f, 1.8f)
    val hideScaleY = ObjectAnimator.ofFloat(imageView, SCALE_Y, 1.2f, 1.8f)
    val hideTranslateY = ObjectAnimator.ofFloat(imageView, TRANSLATION_Y, h(-50f).toFloat(), h(-65f).toFloat())
    val hideAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.75f, 1f)
    val midAnimatorSet = AnimatorSet()
    midAnimatorSet.duration = 50
    // The delay of 150 lines up with the in-phase duration, so this phase runs from 150 to 200 ms.
    midAnimatorSet.startDelay = 150
    midAnimatorSet.playTogether(hideScaleX, hideScaleY, hideTranslateY, hideAlpha)
    midAnimatorSet.interpolator = AccelerateInterpolator()
    midAnimatorSet.setTarget(imageView)


    val floatScaleX = ObjectAnimator.ofFloat(imageView, SCALE_X, 1.8f, 0f)
    val floatScaleY = ObjectAnimator.ofFloat(imageView, SCALE_Y, 1.8f, 0f)
    val floatTranslateY = ObjectAnimator.ofFloat(imageView, TRANSLATION_Y, h(-65f).toFloat(), h(-150f).toFloat())
    val floatTranslateX = ObjectAnimator.ofFloat(imageView, TRANSLATION_X, 0f, tranX[Random.nextInt(3)] )
    val floatAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f)
    val outAnimatorSet = AnimatorSet()
    // This phase starts at 200 ms, when the mid phase ends, and finishes at 1700 ms.
    outAnimatorSet.startDelay = 200
    outAnimatorSet.duration = 1500
    outAnimatorSet.playTogether(floatScaleX, floatScaleY, floatTranslateY, floatAlpha, floatTranslateX)
    outAnimatorSet.setTarget(imageView)

    val floatAnimatorSet = AnimatorSet()
    // The phases play together but are sequenced by their start delays. Each phase starts from the
    // values the previous one ended on, such as the 1.2 scale or the h(-50f) offset, so changing
    // one end value means changing the next phase's start value to match.
    floatAnimatorSet.playTogether(inAnimatorSet, midAnimatorSet, outAnimatorSet)
    floatAnimatorSet.setTarget(imageView)
    floatAnimatorSet.addListener(TargetAnimatorListener(this, imageView))
    floatAnimatorSet.start()
  }
}
