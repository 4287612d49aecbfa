/*
 * Keeps process-wide state for sending one gift repeatedly as a combo. Each tickCombo call uses up
 * one remaining count and sends a request whose handlers either continue or end the combo.
 * endCombo removes the combo view from the gift dialog and then flushes. flushCombo is deferred
 * through pendingFinish while counts remain; otherwise it reports a "combo" event when a gift is
 * set and resets every field. restartComboTimer cancels any running timer before starting a new
 * one.
 */
package com.sylabex.party.gift.combo

import com.sylabex.ofo.network.IResult
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.children
import androidx.work.n_2
import com.sylabex.ofo.business.home.boost.BoostCountDownTimer
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.PartyGiftDialog
import kotlinx.coroutines.GlobalScope

object PartyGiftComboController {
    var currentGift: Gift? = null
    /**
     * Remaining ticks; tickCombo decrements it, and flushCombo refuses to finish while it is above
     * zero.
     */
    var comboCount = 0
    var comboActive = false
    var comboLevel = 0
    var comboTimer: BoostCountDownTimer? = null
    var giftDialog: PartyGiftDialog? = null
    /**
     * Set by a flush requested mid-combo; the next tickCombo that finds no count left performs the
     * flush and clears it.
     */
    var pendingFinish = false
    /**
     * Only the "receivers" entry is read, as a list whose first element is reported; cleared on
     * every completed flush.
     */
    val comboParams: MutableMap<String, Any> = mutableMapOf()

    var source = "party"

    /**
     * Reported under "combo_count" and restored to 1 when a combo is flushed.
     */
    var comboIndex = 1

    val comboItems = ArrayList<Any>()

    /** The combo views the countdown ticks (BoostCountDownTimer reads them under this name). */
    val giftCallbackList: ArrayList<Any> get() = comboItems

    /**
     * Example: with comboCount 2 and a gift set, two calls send two requests; a third call finds 0
     * and flushes only if a finish was requested meanwhile.
     */
    fun tickCombo() {
        if (comboCount <= 0) {
            if (pendingFinish) {
                flushCombo()
            }
            return
        }
        // Without a gift nothing is sent and the count is not consumed.
        currentGift ?: return
        comboCount--
        comboActive = true
        val message = StringBuilder().apply {
            val part = "startComboService"
            if (!TextUtils.isEmpty(part)) {
                append(part)
            }
        }.toString()
        if (!TextUtils.isEmpty("PartyGiftComboController") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "PartyGiftComboController", message)
        }
        // Each tick sends the combo's gift again (comboService1); success moves on to the next
        // tick (ComboService2), failure ends the combo (ComboService3).
        @Suppress("UNCHECKED_CAST")
        RequestHelper.launch(GlobalScope, { comboService1() as IResult<Any> },
            EndComboSuccessHandler, EndComboErrorHandler)
    }

    /** Ends the running combo when its panel or room goes away (same as [endCombo]). */
    fun reset() = endCombo()

    /**
     * The view is removed right away even if the flush is deferred because counts remain.
     */
    fun endCombo() {
        removeComboView()
        flushCombo()
    }

    fun flushCombo() {
        // A combo still in progress is flushed once its last tick has run
        if (comboCount > 0) {
            pendingFinish = true
            return
        }
        // The event is sent only for a set gift, but the reset below runs either way.
        if (currentGift != null) {
            n_2.r().apply {
                setPage("party_room")
                setElement("combo")
                setPlace("party")
                putString("gift_id", currentGift?.id)
                putInt(comboIndex, "combo_count")
                putString("other_virtual_uid", (comboParams["receivers"] as? ArrayList<*>)?.get(0) as String?)
                putString("party_id", PartyModel.getInstance().currentSession?.room?.id)
                send()
            }
        }
        currentGift = null
        comboParams.clear()
        comboIndex = 1
        comboCount = 0
        comboActive = false
        pendingFinish = false
    }

    fun removeComboView() {
        // Returns quietly when there is no dialog, its view is not a ViewGroup, or no child is a
        // combo view; only the first combo view found is removed.
        val parentVew = giftDialog?.view as? ViewGroup ?: return
        val comboView = parentVew.children.find { it is PartyGiftComboView } ?: return
        parentVew.removeView(comboView)
        val message = StringBuilder().apply {
            val part = "finishComboView"
            if (!TextUtils.isEmpty(part)) {
                append(part)
            }
        }.toString()
        if (!TextUtils.isEmpty("PartyGiftComboController") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "PartyGiftComboController", message)
        }
    }

    fun restartComboTimer() {
        // Cancelling first keeps at most one timer from this field running.
        comboTimer?.cancel()
        comboTimer = BoostCountDownTimer()
        comboTimer?.start()
    }
}
