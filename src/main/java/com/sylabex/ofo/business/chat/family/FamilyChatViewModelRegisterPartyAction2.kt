/*
 * Writes a fixed registerPartyAction log line tagged with FamilyChatViewModel's simple name; the
 * result passed in is never printed.
 */
package com.sylabex.ofo.business.chat.family

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils

internal fun logRegisterPartyAction(it: Any) {
    val tag = FamilyChatViewModel::class.simpleName
    val message = arrayOf("registerPartyAction")
    val builder = StringBuilder()
    // Joins only the non-empty parts, so the text here is "registerPartyAction".
    for (part in message) {
        if (!TextUtils.isEmpty(part)) {
            builder.append(part)
        }
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
        LogUtils.log(3, 2, tag, text)
    }
}
