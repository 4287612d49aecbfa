package tasks

import com.sylabex.ofo.business.chat.family.ActionCallback
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession

/** Reports a failure of [session] to [callback]: the error type [code] and its [desc]. */
class PageSelectRunnable(
    private val code: Int,
    private val session: FamilyVoiceSession,
    private val callback: ActionCallback,
    private val desc: String
) : Runnable {
    override fun run() {
        callback.onFail(code, desc)
    }
}
