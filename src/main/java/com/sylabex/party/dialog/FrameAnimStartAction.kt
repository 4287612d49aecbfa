/*
 * Makes the ImageView visible, installs the AnimationDrawable and starts it, then logs the frame
 * count under the MemberProfileDialog tag. It touches the view, so the caller runs it on the main
 * thread.
 */
package com.sylabex.party.dialog

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.sylabex.ofo.util.LogUtils

import kotlinx.coroutines.CoroutineScope

/**
 * 在主线程显示 [view] 并启动多帧动画。
 */
internal class FrameAnimStartAction(
    private val view: ImageView,
    private val animationDrawable: AnimationDrawable,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        view.visibility = View.VISIBLE
        // The drawable is attached to the view before start(), so the frames play inside this
        // view.
        view.setImageDrawable(animationDrawable)
        animationDrawable.start()
        // The frame count is read after start and only feeds the log message.
        val message = "startFrameAnim: multi-frame animation started, frames=${animationDrawable.numberOfFrames}"
        if (!TextUtils.isEmpty("MemberProfileDialog") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "MemberProfileDialog", message)
        }
    }
}
