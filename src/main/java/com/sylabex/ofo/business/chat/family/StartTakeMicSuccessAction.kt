/*
 * Continues the take-mic flow once the party has been quit. It clears blockAnimation on the
 * current party room, ends the given party session and logs progress. It then calls takeMic on the
 * family voice session with the same context, loading dialog and callback.
 */
package com.sylabex.ofo.business.chat.family

import android.content.Context
import android.text.TextUtils
import com.sylabex.ofo.business.components.LoadingDialog
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.ResultCallback2

class StartTakeMicSuccessAction(
    private val partySession: PartySession,
    private val session: FamilyVoiceSession,
    private val context: Context,
    private val dialog: LoadingDialog,
    private val callback: ResultCallback2?
) : () -> Unit {
    override fun invoke() {

        // The safe calls skip this when there is no current session or room. It runs before
        // endSession, so it acts on whatever session is current at that moment, which need not be
        // partySession.
        PartyModel.getInstance().currentSession?.room?.blockAnimation = false
        PartyModel.getInstance().endSession(partySession, 1)

        val builder = StringBuilder()
        val text = "startTakeMicProcess: party quit success, proceeding to take mic"
        // Both strings are non-empty constants, so both checks pass and the message is always
        // logged.
        if (!TextUtils.isEmpty(text)) {
            builder.append(text)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("FamilyVoiceSession") && !TextUtils.isEmpty(message)) {
            LogUtils.log(3, 2, "FamilyVoiceSession", message)
        }

        // The loading dialog is passed on rather than dismissed here, together with true as the
        // final argument.
        session.takeMic(context, dialog, callback, true)

    }
}
