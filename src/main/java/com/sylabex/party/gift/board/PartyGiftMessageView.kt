package com.sylabex.party.gift.board

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import app.animation.TargetAnimatorListener
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.CountTextView
import kotlin.math.sqrt
import app.ui.binding.VariantViewBinding
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.party.FrameAvatarView

/**
 * Shows the running gift count and coin return for one gift message. binding is set in
 * onFinishInflate, so no update may run before inflation finishes.
 */
class PartyGiftMessageView : LinearLayout {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: VariantViewBinding;

    constructor(context : Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    var senderInfo: UserInfo? = null
    var receiverInfo: UserInfo? = null
    var chatMessage: ChatMessage? = null
    var count: Int = 0
    var winCoinsTotal: Int = 0
    var countAnimation: AnimationSet? = null
    var milestoneAnimation: AnimationSet? = null
    val postHandler = Handler(Looper.getMainLooper())
    var giftId = 0
    var showPage: String = "party"
    /** Who the message went to: 1 and 2 name a whole group, 3 a count of people, else receiverInfo. */
    var allType = 0

    fun applyGift(gift: Gift) {
        // A send count of zero or less is shown as 1, so a new message never starts with an empty
        // count.
        setCountView(if (gift.sendCount > 0) gift.sendCount else 1)
        updateWinCoins(gift.returnCoinMultiplier, gift.price)
    }

    private fun setCountView(c: Int) {
        count = c
        if (c <= 0) {
            binding.contentView.setText("")
        } else {
            // Large counts are capped in the text, e.g. 12000 shows "x9999+".
            binding.contentView.setText(if (c > 9999) "x9999+" else "x$c")
        }
        binding.contentView.animateCount()
        // Every tenth gift pulses the cover image
        if (c % 10 == 0) {
            // Built once and reused. Detaching drops it, so it is rebuilt on the next milestone.
            if (milestoneAnimation == null) {
                milestoneAnimation = AnimationSet(true)
                // Grows to 1.2 over 300 ms, then a second step starting at 300 ms shrinks by 0.8,
                // giving a 600 ms pulse.
                var an = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 300
                    interpolator = LinearInterpolator()
                }
                var an2 = ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    startOffset = 300
                    duration = 300
                    interpolator = LinearInterpolator()
                }
                milestoneAnimation?.addAnimation(an)
                milestoneAnimation?.addAnimation(an2)
            }
            binding.coverImage.clearAnimation()
            binding.coverImage.startAnimation(milestoneAnimation)
        }
    }

    fun addGift(giftInfo: Gift) {
        // Adds to the current total. Unlike applyGift, a sendCount of 0 keeps the count unchanged
        // but still animates.
        setCountView(count + giftInfo.sendCount)
        updateWinCoins(giftInfo.returnCoinMultiplier, giftInfo.price)
    }

    /**
     * One cached set is shared by every CountTextView passed here. A hidden view only has its
     * animation cleared.
     */
    fun CountTextView.animateCount() {
        if (visibility == View.VISIBLE) {
            if (countAnimation == null) {
                // sqrt(0.7) is about 0.837 per axis, so the text area shrinks to 70%.
                val scale = sqrt(0.7f)
                countAnimation = AnimationSet(true)
                // Shrink over 0–133 ms, hold over 133–233 ms, grow back over 233–333 ms.
                val amt1 = ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 133
                    interpolator = LinearInterpolator()
                }
                val amt2 = ScaleAnimation(scale, scale, scale, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    startOffset = 133
                    duration = 100
                    interpolator = LinearInterpolator()
                }
                val amt3 = ScaleAnimation(scale, 1f, scale, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    startOffset = 233
                    duration = 100
                    interpolator = LinearInterpolator()
                }
                countAnimation!!.addAnimation(amt1)
                countAnimation!!.addAnimation(amt2)
                countAnimation!!.addAnimation(amt3)
            }
            clearAnimation()
            startAnimation(countAnimation)
        } else {
            clearAnimation()
        }
    }

    /**
     * One send wins multiple * price, e.g. 2 * 50 = 100, added to the running total. Once any
     * coins are won the bar stays shown, and a later non-winning send hides only the left column.
     */
    fun updateWinCoins(multiple: Int, price: Int) {
        if (multiple > 0 || winCoinsTotal > 0) {
            winCoinsTotal += multiple * price
            binding.bottomBar.visibility = View.VISIBLE
            binding.rightColumn.visibility = View.VISIBLE
            binding.leftColumn.visibility = if (multiple > 0) View.VISIBLE else View.GONE
            binding.leftColumn.text = "+${multiple * price}"
            binding.rightColumn.text = "+${winCoinsTotal}"
            binding.leftColumn.animateCount()
            // A right column tagged "animating" is left alone, so rapid sends do not restart its
            // pulse.
            if (binding.rightColumn.tag != "animating") {
                binding.rightColumn.animateWinCount()
            }
        } else {
            binding.bottomBar.visibility = View.GONE
            binding.leftColumn.visibility = View.GONE
            binding.rightColumn.visibility = View.GONE
        }
    }

    /**
     * Same 333 ms shrink, hold and grow as animateCount, but with property animators that change
     * scaleX and scaleY.
     */
    private fun CountTextView.animateWinCount() {
        val targetScale = sqrt(0.7f)
        val a1 = AnimatorSet()
        val scaleX1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, targetScale)
        val scaleY1 = ObjectAnimator.ofFloat(this, "scaleY", 1f, targetScale)
        a1.playTogether(scaleX1, scaleY1)
        a1.duration = 133
        a1.interpolator = LinearInterpolator()
        val a2 = AnimatorSet()
        val scaleX2 = ObjectAnimator.ofFloat(this, "scaleX", targetScale, targetScale)
        val scaleY2 = ObjectAnimator.ofFloat(this, "scaleY", targetScale, targetScale)
        a2.playTogether(scaleX2, scaleY2)
        a2.duration = 100
        a2.interpolator = LinearInterpolator()
        val a3 = AnimatorSet()
        val scaleX3 = ObjectAnimator.ofFloat(this, "scaleX", targetScale, 1f)
        val scaleY3 = ObjectAnimator.ofFloat(this, "scaleY", targetScale, 1f)
        a3.playTogether(scaleX3, scaleY3)
        a3.duration = 100
        a3.interpolator = LinearInterpolator()
        AnimatorSet().apply {
            playSequentially(a1, a2, a3)
            addListener(TargetAnimatorListener(this@animateWinCount, null, 4))
            this@animateWinCount.clearAnimation()
        }.start()
    }

    /**
     * Cached sets are dropped so they are rebuilt if the view is attached again, and pending
     * handler work is removed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        milestoneAnimation?.cancel()
        milestoneAnimation = null
        countAnimation?.cancel()
        countAnimation = null
        postHandler.removeCallbacksAndMessages(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VariantViewBinding.bindPartyGift(this)
    }
}

// The views VariantViewBinding.bindPartyGift looks up (its layout variant 20), under the names this
// view and BoardLayoutView read them by.
internal val VariantViewBinding.avatar get() = vAvatar as FrameAvatarView
internal val VariantViewBinding.background get() = rootView as ConstraintLayout
internal val VariantViewBinding.contentView get() = llRatio as CountTextView
internal val VariantViewBinding.receiver get() = tvNickName
internal val VariantViewBinding.gift get() = ivActRatio as ImageView
internal val VariantViewBinding.coverImage get() = ivActRatio as ImageView
internal val VariantViewBinding.name get() = tvActName as TextView
internal val VariantViewBinding.leftColumn get() = llAvatar as CountTextView
internal val VariantViewBinding.rightColumn get() = llTxtContent as CountTextView
internal val VariantViewBinding.bottomBar get() = llContent as View
