/*
 * Logs Agora RTC channel events under the tag "PartyChatModel". Each callback first calls the base
 * handler and then builds a one-part message. That message is logged only if it is non-empty. The
 * three overrides follow the same steps and differ only in their message text.
 */
package com.sylabex.party.viewmodels

import android.text.TextUtils
import com.sylabex.ofo.util.LogUtils
import io.agora.rtc.IRtcEngineEventHandler

class PartyRtcEventHandler(val chatModel: PartyChatModel) : IRtcEngineEventHandler() {

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        // The message is a one-element array joined while skipping empty parts. Because the prefix
        // is never empty, the joined text equals that single string.
        val message = arrayOf("user join success:$channel")
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        // Both checks always pass, since the tag is a non-empty literal and the text contains the
        // prefix.
        if (!TextUtils.isEmpty("PartyChatModel") && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, "PartyChatModel", text)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        val message = arrayOf("on user join:$uid")
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("PartyChatModel") && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, "PartyChatModel", text)
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // Only the uid goes into the log; reason is not recorded.
        super.onUserOffline(uid, reason)
        val message = arrayOf("on user offline:$uid")
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("PartyChatModel") && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, "PartyChatModel", text)
        }
    }

}
