/*
 * Logs a failed own-room lookup by building one message from the error text, skipping empty parts,
 * and printing it under the PartyHomeFragment tag only when the built text is non-empty.
 */
package com.sylabex.party

import android.text.TextUtils
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LogUtils

internal object MyRoomIdErrorLogger : Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        val messages = arrayOf("requestMyRoomId failed: ${it.message}")
        val builder = StringBuilder()
        for (message in messages) {
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("PartyHomeFragment") && !TextUtils.isEmpty(text)) {
            LogUtils.printLog(3, 2, "PartyHomeFragment", text)
        }
    }
}
