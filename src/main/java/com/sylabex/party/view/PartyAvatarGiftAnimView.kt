/*
 * Shows a PAG animation over an avatar. playAnim loads either a bundled asset chosen by animation
 * type or the file path stored on the enum constant. Callers set the public gift and countdown
 * fields. stopAnim tears down the animation only when gift is non-null, and it also runs on
 * detach.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.context.AppHelper
import image.pausePag
import com.sylabex.party.entity.Gift
import com.sylabex.party.util.CountDownHelper
import org.libpag.PAGFile
import org.libpag.PAGImageView

class PartyAvatarGiftAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var gift: Gift? = null
    var pagView: PAGImageView? = null
    @JvmField
    var avatarImage: ImageView? = null
    var countdown: CountDownHelper? = null

    /**
     * pagFilePath is mutable state on a shared enum constant; for types without a bundled asset,
     * it must be set before playAnim.
     */
    enum class AnimType(var pagFilePath: String = "") {
        NORMAL, PRECIOUS, CUSTOM_PAG, SMALL_PAG, NORMAL_PAG, PRECIOUS_PAG
    }

    fun playAnim(animType: AnimType, repeatCount: Int) {
        if (pagView == null) {
            pagView = PAGImageView(context).also {
                addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        val pagFile = when (animType) {
            // These three types use files bundled in the app's assets; every other type loads its
            // own pagFilePath.
            AnimType.NORMAL_PAG, AnimType.PRECIOUS_PAG, AnimType.SMALL_PAG -> {
                val pagFileName = when (animType) {
                    AnimType.NORMAL_PAG -> "avatar_receive_normal_gift.pag"
                    AnimType.PRECIOUS_PAG -> "avatar_receive_precious_gift.pag"
                    else -> "avatar_receive_small_gift.pag"
                }
                PAGFile.Load(AppHelper.getContext().assets, pagFileName)
            }
            else -> PAGFile.Load(animType.pagFilePath)
        }
        pagView?.apply {
            visibility = View.VISIBLE
            setComposition(pagFile)
            // The caller's repeatCount passes straight to PAG, which loops forever when it is 0.
            setRepeatCount(repeatCount)
            setScaleMode(3)
            play()
        }
    }

    fun stopAnim() {
        // playAnim does not set gift, so stopAnim hides the view only after a caller has assigned
        // one.
        if (gift == null) return
        gift = null
        pagView?.apply {
            setComposition(null)
            pausePag()
            visibility = View.GONE
        }
        countdown?.apply {
            timer?.cancel()
            isRunning = false
        }
        countdown = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

}
