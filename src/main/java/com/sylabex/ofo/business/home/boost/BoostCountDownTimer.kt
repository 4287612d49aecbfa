/*
 * The type decides what each tick and the finish do. Type 0 posts the remaining milliseconds
 * through BoostHelper.boostEndEvent, then -1 through boostEvent at the end. Type 1 ignores ticks,
 * logs on finish and rechecks the mine tab. Every other type pushes progress to each registered
 * combo view and ends the combo when done.
 */
package com.sylabex.ofo.business.home.boost

import android.os.CountDownTimer
import android.text.TextUtils

import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.RoomListRedHelper
import com.sylabex.party.gift.combo.PartyGiftComboController
import com.sylabex.party.gift.combo.PartyGiftComboView

// type 0: boost countdown, 1: room list online countdown, other: gift combo countdown
class BoostCountDownTimer private constructor(long: Long, private val type: Int, tick: Long) : CountDownTimer(long, tick) {
    override fun onTick(remain: Long) {
        when (type) {
            0 -> BoostHelper.boostEndEvent.postValue(remain)
            1 -> {}
            else -> {
                PartyGiftComboController.giftCallbackList.forEach {
                    (it as PartyGiftComboView).updateProgress(remain)
                }
            }
        }
    }

    override fun onFinish() {
        when (type) {
            0 -> {
                BoostHelper.boostEvent.postValue(-1)
                // Drops BoostHelper's reference to the timer that just finished.
                BoostHelper.bubbleTimer = null
            }
            1 -> {
                val message = "online_cd countDownTimer onFinish"
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(message)) {
                    builder.append(message)
                }
                val text = builder.toString()
                if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(text)) {
                    LogUtils.log(3, 2, "RoomListRedHelper", text)
                }
                RoomListRedHelper.checkMineTabStartNow()
            }
            else -> PartyGiftComboController.endCombo()
        }
    }

    /**
     * Default timer: 3000 ms with type 2, which falls to the gift combo branch, ticking every 20
     * ms.
     */
    constructor(): this(3 * 1000, 2, 20)
    /**
     * Type 1 ticks once a minute, since its ticks do nothing; others tick every 10 ms. For
     * example, (5000, 0) posts about 500 remaining values before finishing.
     */
    constructor(long: Long, type: Int): this(long, type, if (type == 1) 60 * 1000L else 10)
}
