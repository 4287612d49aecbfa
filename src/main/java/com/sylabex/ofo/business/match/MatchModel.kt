package com.sylabex.ofo.business.match

import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.D_2
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.ToastHelper
import com.sylabex.third.floatingview.FloatingViewManager
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.MainScope

object MatchModel {

    /**
     * LinkedHashSet keeps listeners in registration order and ignores duplicate adds.
     */
    val listeners = LinkedHashSet<MatchCallback>()
    /**
     * clearMatch drops every pending callback on this handler, including the match timeout.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }
    val sp by lazy { MMKV.k("matching_model_sp") }

    /** The match store under the name the match screens read it. */
    val storage: MMKV
        get() = sp
    var currentMatch: StartMatchResult? = null
        private set
    val service by lazy { RequestHelper.api.create(MatchApi::class.java) }
    var matchResult: OfoMatchResult? = null

    init {
        D_2.i.d.add(PendingMatchResultDispatcher())
    }

    /**
     * Resets state, cancels all pending handler callbacks and removes the floating match view.
     */
    fun clearMatch() {
        currentMatch = null
        handler.removeCallbacksAndMessages(null)
        FloatingViewManager.getInstance().remove("float_match")
    }

    // Both answers come on the main thread: the listeners' screens take them (a stop finishes the matching screen).
    fun startMatch(type: String) {
        // if has some match which not finished
        if (currentMatch != null) {
            return
        }
        RequestHelper.request(
            MainScope(),
            {
                service.startMatch(matchType = type)
            },
            {
                if (it == null) return@request
                it.type = type
                currentMatch = it
                // give up when no partner was found within the match time
                handler.postDelayed(StartMatchTask(), it.match_time * 1000L)
                for (callback in listeners) {
                    callback.onMatchTypeChanged(type)
                }
            },
            {
                currentMatch = null
                for (callback in listeners) {
                    callback.onMatchFailed(100, it.message ?: "")
                }
            }
        )
    }

    fun stopMatch(type: String) {
        RequestHelper.request(
            MainScope(),
            {
                service.stopMatch(matchType = type)
            },
            {
                for (callback in listeners) {
                    callback.onMatchFailed(3, "")
                }
                clearMatch()
            },
            {
                // On -333 listeners get code 1 and state is cleared; any other error only shows a
                // toast and leaves the match active.
                if (it.code == -333) {
                    for (callback in listeners) {
                        callback.onMatchFailed(1, "")
                    }
                    clearMatch()
                } else {
                    it.message?.let { message -> ToastHelper.showToast(message, 0, 3) }
                }
            }
        )
    }

    /** No partner was found within the match time: tell the user and the listeners, then reset. */
    fun notifyNoPartner() {
        ToastHelper.showToast("Sorry! There is no suitable partner now. See you later~", 0, 3)
        for (callback in listeners) {
            callback.onMatchFailed(2, "")
        }
        clearMatch()
    }
}
