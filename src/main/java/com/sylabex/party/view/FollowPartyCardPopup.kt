/*
 * Shows a full-width, non-focusable popup card on the party chat screen that dismisses itself ten
 * seconds after it is shown. showAt places it against the anchor and then calls startCountdown.
 * startCountdown starts a timer that ticks once a second and calls dismiss when it finishes. It
 * stores that timer in countdownTimer and calls track with the page name follow_party_popup_card.
 */
package com.sylabex.party.view

import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.work.n_2
import com.sylabex.party.PartyChatActivity
import popup.Popup
import app.ui.binding.FollowPartyCardBinding

class FollowPartyCardPopup(context: PartyChatActivity): Popup(context) {
    val binding: FollowPartyCardBinding by lazy(FollowPartyCardWindowBinding(context))
    init {
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = 2131951635

        setOnDismissListener(DismissListener(this, 0))

    }

    var countdownTimer: CountDownTimer? = null

    override fun showAt(anchor: View, xOffset: Int, yOffset: Int, xMargin: Int, yMargin: Int, fitScreen: Boolean) {
        // The caller's margins and fit flag are not used: the popup is always placed with zero
        // margins and fitScreen set to true.
        super.showAt(anchor, xOffset, yOffset, 0, 0, true)
        startCountdown()

    }

    fun startCountdown() {
        var time = 10
        // The timer runs 10 × 1000 = 10000 ms with a tick each second, and onTick only updates the
        // local seconds count.
        val countdownTimer = object : CountDownTimer(time * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                time = (millisUntilFinished / 1000L).toInt()
            }

            override fun onFinish() {
                dismiss()
            }
        }
        countdownTimer.start()
        this.countdownTimer = countdownTimer

        n_2.m().apply {
            setPageName("follow_party_popup_card")
            track()
        }
    }
}
