package tasks

import android.content.Context
import com.sylabex.ofo.business.chat.family.ActionCallback
import com.sylabex.ofo.business.chat.family.FamilyVoiceSession
import com.sylabex.third.voice.MediaCallActivity

/**
 * Posted steps picked by [kind]:
 * - kind 0: reports a failure of a family voice session to its callback (the error type and its
 *   description);
 * - kind 4: once an outgoing call's token is in, opens the call page for the conversation, as the
 *   side that placed the call (call initiator 1).
 */
class PageSelectRunnable private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : Runnable {

    /** Kind 0: [callback] hears the outcome for [session]: code 0 a success, any other [code] and [desc] a failure. */
    constructor(code: Int, session: FamilyVoiceSession, callback: ActionCallback, desc: String) :
        this(0, code as Any?, session, callback, desc as Any?)

    /** Kind 4 (call page): [callType] 1 video, else voice; [requester] is the token request. */
    constructor(callType: Int, kind: Int, requester: Any?, targetId: String?, context: Context) :
        this(kind, callType as Any?, requester, targetId as Any?, context as Any?)

    override fun run() {
        when (kind) {
            0 -> if (first == 0) (third as ActionCallback).onSuccess() else (third as ActionCallback).onFail(first as Int, fourth as String)
            4 -> {
                val context = fourth as Context
                context.startActivity(MediaCallActivity.createIntent(third as String?, context, false, 1))
            }
        }
    }
}
