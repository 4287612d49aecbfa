package com.sylabex.party

import com.sylabex.party.net.ChatCallback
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
        // Hands the join result to ThreadExecutor's main thread (onJoinResult toasts and resumes the
        // room route) instead of running it inline on the SDK thread.
        ThreadExecutor.executeOnMain(Runnable { PartySession.onJoinResult(category, editor, callback, sequence) })
    }
}
