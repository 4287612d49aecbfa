package com.sylabex.party

import com.sylabex.party.net.ChatCallback

/**
 * Index 0 casts target to PartyChatActivity and any other index casts it to ChatCallback.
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
                (target as ChatCallback).onJoinError(value, "joinVoice failed: $value")
                return
            }
        }
    }
}
