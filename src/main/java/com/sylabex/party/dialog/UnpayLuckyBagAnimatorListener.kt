/*
 * Closes the lucky bag dialog, with state loss allowed, once the animator it listens to ends;
 * start, repeat and cancel are ignored.
 */
package com.sylabex.party.dialog

import android.animation.Animator

class UnpayLuckyBagAnimatorListener(val dialog: UnpayLuckyBagDialog) : Animator.AnimatorListener {

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationEnd(animation: Animator) {
    dialog.dismissAllowingStateLoss()
  }

  override fun onAnimationRepeat(animation: Animator) {
  }

  override fun onAnimationStart(animation: Animator) {
  }
}
