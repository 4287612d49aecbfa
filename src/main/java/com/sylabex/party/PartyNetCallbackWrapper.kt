package com.sylabex.party

import com.sylabex.party.net.ChatCallback
import dispatch.CallbackRunnable
import executor.ThreadExecutor

/**
 * Pairs a session with an interceptor so results are dispatched through ThreadExecutor.
 */
class PartyNetCallbackWrapper(
        val editor: PartySession,
        val callback: ChatCallback)
{
    fun dispatchResult(
        category: Int,
        sequence: String?
    ) {
        // Hands the callback to ThreadExecutor instead of running it inline.
        ThreadExecutor.execute(
            CallbackRunnable(
                editor,
                category,
                callback,
                sequence,
                3))
    }
}
