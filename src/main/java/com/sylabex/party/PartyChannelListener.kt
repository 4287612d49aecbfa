/*
 * A singleton that listens to the current RTM channel and reports call results. Each received
 * message is parsed and posted to the MessageBus on the main thread, success posts an
 * RtmSuccessEvent, and failure shows the message as a toast. The other channel callbacks do
 * nothing, and none of these methods change channel, reconnectCount or joined.
 */
package com.sylabex.party

import bus.MessageBus
import events.RtmSuccessEvent
import executor.AppExecutors
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import app.party.message.PartyMessageParser
import app.util.ToastAndJsonUtils
import tracker.ActivityTracker

object PartyChannelListener : RtmChannelListener, ResultCallback2 {
    //当前的所在房间的channel
    var channel: RtmChannel? = null

    override fun onSuccess2() {
        MessageBus.getDefault().post(RtmSuccessEvent())
    }

    override fun onFailure(code: Int, message: String) {
        ToastAndJsonUtils.showToast(ActivityTracker.getContext(), message)
    }

    var reconnectCount = 0

    /**
     * Exposed to Java as a plain field, without a getter or setter.
     */
    @JvmField
    var joined = false



    override fun onAttributesUpdated(list: MutableList<RtmChannelAttribute>?) {

    }

    override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
        if (message == null || member == null) return
        val parsed = PartyMessageParser.parseMessage(message, member)
        // Parsing stays on the calling thread; only the post moves to the main thread.
        AppExecutors.executeOnMain { MessageBus.getDefault().post(parsed) }
    }

    override fun onMemberJoined(member: RtmChannelMember?) {

    }

    override fun onMemberLeft(member: RtmChannelMember?) {

    }

    override fun onBannedByServer() {

    }

    override fun onMemberCountUpdated(count: Int) {

    }
}
