/*
 * Listens to an animation and, when it ends, hides the owner's new-like count view (flNewLikeNum).
 * Start and repeat events do nothing.
 */
package com.sylabex.ofo.business.chat.family

import android.view.View
import android.view.animation.Animation

/**
 * 动画结束后隐藏新增点赞数
 */
class LikeAnimationListener(val owner: FamilyMemberProfileDialog) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        owner.binding.flNewLikeNum.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
