/*
 * Builds the combo gift button from item_gift_combo, with a progress ring around the gift image
 * and a combo count label. The view adds itself to PartyGiftComboController.comboItems when built
 * and removes itself on detach. performCombo plays a ripple and vibrates. With a listener set, it
 * also moves the controller's counters and timer, and then it updates the label. updateProgress,
 * from ComboGiftCallback, sets the ring on a scale of 3000.
 */
package com.sylabex.party.gift.combo

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.ComboRippleRemover
import com.applovin.exoplayer2.e.i.A_2
import com.bumptech.glide.e_2
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.R
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.gift.CountTextView
import com.sylabex.ui.common.SimpleRoundProgress
import kotlin.jvm.internal.s_2

import views.ViewFinder

class PartyGiftComboView(context: Context) : ConstraintLayout(context, null, 0), ComboGiftCallback {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only with a listener set does performCombo log, vibrate or touch the controller. The ripple
     * and the label update run either way.
     */
    var comboClickListener: ComboGiftListener? = null
    var receiverNum = 1
    var giftNum = 1
    /**
     * Starts at 1, and each performCombo adds giftNum * receiverNum to it.
     */
    var comboNum = 1
    val binding: GiftComboBinding

    /**
     * Looks up con, gift_badge, gift_view, sp_combo and tv_combo in that order. i holds the id
     * being looked up, so the exception names the first view not found.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gift_combo, this, true)
        var i = R.id.con
        lateinit var giftImage: ImageView
        binding = (ViewFinder.findChildView(i, view) as ConstraintLayout?)?.let { con ->
            i = R.id.gift_badge
            (ViewFinder.findChildView(i, view) as FrameLayout?)?.let { badge ->
                i = R.id.gift_view
                (ViewFinder.findChildView(i, view) as ImageView?)?.let { giftView ->
                    giftImage = giftView
                    i = R.id.sp_combo
                    (ViewFinder.findChildView(i, view) as SimpleRoundProgress?)?.let { spCombo ->
                        i = R.id.tv_combo
                        (ViewFinder.findChildView(i, view) as CountTextView?)?.let { tvCombo ->
                            GiftComboBinding(view as ConstraintLayout, con, badge, giftView, spCombo, tvCombo)
                        }
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
        // The ring starts full, at progress 3000 out of a max of 3000.
        setProgress(3000)
        binding.badgeTwo.setMax(3000)
        giftImage.setOnClickListener(ClickActionListener(this, 20))
        // Paired with the removal in onDetachedFromWindow.
        PartyGiftComboController.comboItems.add(this)
    }

    private fun setProgress(p: Int) {
        binding.badgeTwo.setProgress(p)
    }

    /**
     * Adds a 75 by 75 ripple at the centre of the badge. It grows from 1.0 to 1.4 while fading
     * from 0.8 to 0, both over the same 600 ms. ComboRippleRemover is given the ripple once the
     * set has started.
     */
    fun playComboEffect() {
        val ripple = LitCornerImageView(context, null)
        val params = FrameLayout.LayoutParams(
            s_2.h(75.0f),
            s_2.h(75.0f)
        )
        params.gravity = Gravity.CENTER
        ripple.layoutParams = params
        ripple.setImageResource(R.drawable.gift_combo_gift_effect_bg)
        val radius = ValueAnimator.ofFloat(1.0f, 1.4f)
        radius.addUpdateListener(RippleAnimationListener(ripple, 0))
        val alpha = ValueAnimator.ofFloat(0.8f, 0.0f)
        alpha.addUpdateListener(RippleAnimationListener(ripple, 1))
        val animatorSet = AnimatorSet()
        animatorSet.duration = 600
        animatorSet.play(radius).with(alpha)
        animatorSet.start()
        animatorSet.addListener(ComboRippleRemover(this, ripple))
        binding.badge.addView(ripple)
    }

    fun performCombo() {
        playComboEffect()
        comboClickListener?.let {
            val builder = StringBuilder()
            val message = "onComboClick"
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val log = builder.toString()
            if (!TextUtils.isEmpty("PartyGiftComboController") && !TextUtils.isEmpty(log)) {
                LogUtils.log(3, 2, "PartyGiftComboController", log)
            }
            try {
                // The vibrator service is looked up once and cached
                (ViewFinder.vibrator ?: (e_2.R().getSystemService("vibrator") as Vibrator?).also {
                    ViewFinder.vibrator = it
                })?.vibrate(50L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Taps are counted only while a gift is selected. tickCombo is called only when no
            // combo request is marked active.
            if (PartyGiftComboController.currentGift != null) {
                PartyGiftComboController.comboCount++
                if (!PartyGiftComboController.comboActive) {
                    PartyGiftComboController.tickCombo()
                }
            }
            // The timer restarts and comboIndex rises on every tap, with or without a current
            // gift.
            PartyGiftComboController.restartComboTimer()
            PartyGiftComboController.comboIndex++
            A_2.C("party_room", "combo", "party")
        }
        // Example: giftNum 2 and receiverNum 3 take comboNum from 1 to 7, so the label shows "x7".
        // At 1 the label stays hidden.
        comboNum += giftNum * receiverNum
        binding.label.visibility = if (comboNum > 1) View.VISIBLE else View.GONE
        val limit = if (comboNum > 9999) "x9999+" else "x$comboNum"
        binding.label.text = limit
    }

    /**
     * The Long is narrowed to Int before it reaches the ring.
     */
    override fun updateProgress(progress: Long) {
        setProgress(progress.toInt())
    }

    /**
     * The timer, giftDialog and flushCombo all live on the shared controller. Detaching any one
     * combo view therefore cancels the timer and flushes the combo for all of them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PartyGiftComboController.comboItems.remove(this)
        PartyGiftComboController.comboTimer?.cancel()
        PartyGiftComboController.giftDialog = null
        PartyGiftComboController.flushCombo()
    }

}
