package com.sylabex.party

import com.sylabex.party.net.PartyChatInterceptor

/**
 * Index 0 casts target to PartyChatActivity and any other index casts it to PartyChatInterceptor.
 * A mismatched target throws ClassCastException.
 */
class PartyChatRunnable(
    val target: Any,
    val value: Int,
    val index: Int
) : Runnable {

    override fun run() {
        when (index) {
            0 -> {
                RealTimeRankHandler.scrollRankListTo(target as PartyChatActivity, value)
                return
            }

            else -> {
                (target as PartyChatInterceptor).onJoinError(value, "joinVoice failed: $value")
                return
            }
        }
    }
}
