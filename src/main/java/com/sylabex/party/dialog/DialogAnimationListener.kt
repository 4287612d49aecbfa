/*
 * Hides an overlay when a view animation ends, and the type code picks the host: 0 means a member
 * profile dialog and any other value an outfit entry board.
 */
package com.sylabex.party.dialog

import android.view.View
import android.view.animation.Animation
import com.sylabex.party.template.board.OutfitEnterAnimBoard
import com.sylabex.party.util.PreloadCallback

class DialogAnimationListener(val target: PreloadCallback, val type: Int) : Animation.AnimationListener {

  override fun onAnimationEnd(animation: Animation?) {
    if (type != 0) {
      val board = target as OutfitEnterAnimBoard
      board.binding.clEnter.visibility = View.GONE
      // Only effect type 1 finishes the entry here; other effect types just hide the container.
      if (board.effectType == 1) {
        board.finishEnter()
      }
    } else {
      (target as MemberProfileDialog).binding.flNewLikeNum.visibility = View.GONE
    }
  }

  override fun onAnimationRepeat(animation: Animation?) {
  }

  override fun onAnimationStart(animation: Animation?) {
  }
}
