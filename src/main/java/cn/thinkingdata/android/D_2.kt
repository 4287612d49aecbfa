package cn.thinkingdata.android

import app.party.message.PartyMessageParser
import app.thread.ThreadUtil
import com.sylabex.party.PartyRtmChannelMember
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.NetworkChangeTask
import com.sylabex.party.RtmTokenRenewCallback
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import java.io.File

/**
 * A pair of one value (b) and one flag (a_4), under the short name the code uses in two roles: a
 * spam scan's result (the matched ranges, and whether the whitelist hid any of them), and the RTM
 * client's listener of the voice engine holder in b (a_4: a reconnect is pending). As listener it
 * hands each connection change to the party's network-change task on the main thread, and fetches
 * an expired token again for the client.
 */
class D_2() : RtmClientListener {
    @JvmField
    var b: Any? = null

    @JvmField
    var a_4: Boolean = false

    constructor(value: Any?, flag: Boolean) : this() {
        b = value
        a_4 = flag
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        ThreadUtil.runOnMainThread(NetworkChangeTask(this, state, reason))
    }

    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        // A message from one user to this one (a mic invitation, its receipt) is handled on the main
        // thread as the room's channel messages are, its sender known by id alone.
        if (message == null || peerId == null) return
        val wrapper = PartyMessageParser.parseMessage(message, PartyRtmChannelMember(peerId))
        ThreadUtil.runOnMainThread { PartyMessageSender.dispatchMessage(wrapper) }
    }

    override fun onTokenExpired() {
        val renew = RtmTokenRenewCallback(this, 0)
        com.sylabex.party.net.getToken(HashMap()) { renew.invoke(it) }
    }

    override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {
        // Nobody subscribes to peers' online status.
    }

    /**
     * The billing logger's sink (b = context): one billing client log entry, written to the verbose
     * log, since nothing uploads billing logs in this build.
     */
    fun g(entry: Any?) {
        if (android.util.Log.isLoggable("BillingLogger", android.util.Log.VERBOSE)) {
            android.util.Log.v("BillingLogger", "billing log entry: $entry")
        }
    }

    companion object {
        /** The text of a crash log file (empty when it can't be read). */
        @JvmStatic
        fun a(file: File): String = try {
            file.readText()
        } catch (e: Exception) {
            ""
        }
    }
}
