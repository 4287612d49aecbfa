/*
 * Checks how a mic_info seat table, sent as a gzipped, Base64-encoded RTM message under the bot
 * id, seats users in a session. serverMessage builds and parses each message. table writes a table
 * with one seat. enter installs a fresh room r1 as PartyModel's current session. The @After hook
 * clears that session so no test sees another's seats.
 */
package com.sylabex.party

import android.util.Base64
import app.context.AppHelper
import app.party.message.PartyMessageParser
import app.util.ToastAndJsonUtils
import com.sylabex.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.manager.PartyMessageSender
import io.agora.rtm.RtmChannelMember
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mic seats: the server's seat table, sent as a room message, sets who sits on which seat. */
@RunWith(RobolectricTestRunner::class)
class MicSeatTest {

    @After
    fun leave() {
        PartyModel.getInstance().currentSession = null
    }

    private fun serverMessage(json: String, chatroom: String? = null): app.party.message.RtmMessageWrapper {
        val bot = AppHelper.getContext().getString(R.string.party_bot_user_id)
        val text = Base64.encodeToString(ToastAndJsonUtils.gzip(json), Base64.NO_WRAP or Base64.URL_SAFE)
        val member = object : RtmChannelMember() {
            override fun getUserId() = bot
            override fun getChannelId() = "r1"
        }
        val message = VoiceEngineHolder.getInstance().getRtmClient().createMessage(text)
        // When given, the chatroom tag goes gzipped into the raw bytes. The member's channel stays
        // r1 either way, so only this tag tells the rooms apart.
        if (chatroom != null) message.rawMessage = ToastAndJsonUtils.gzip("{\"chatroom\":\"$chatroom\"}")
        return PartyMessageParser.parseMessage(message, member)
    }

    /**
     * Each table fills one seat and sets up_time to the same seq; for example, table(5000, 6, v1)
     * seats v1 on seat 6.
     */
    private fun table(seq: Long, seat: Int, uid: String) =
        """{"type":"mic_info","seq":$seq,"data":{"$seat":{"up_time":$seq,"user_info":{"virtual_uid":"$uid"}}}}"""

    private fun enter(): PartySession {
        val room = PartyRoom()
        room.id = "r1"
        room.host = UserInfo().apply { virtual_uid = "host" }
        return PartySession(room).also { PartyModel.getInstance().currentSession = it }
    }

    @Test
    fun serverSeatTableSeatsTheUsersAndStaleTablesAreIgnored() {
        val session = enter()

        PartyMessageSender.dispatchPartyMessage(session, serverMessage(table(5000, 6, "v1")))
        assertEquals(6, session.findMicIndex("v1"))
        // One filled seat leaves the others empty.
        assertFalse(session.areAllMicsFilled())

        // An older table within 10 s of the last one changes nothing.
        PartyMessageSender.dispatchPartyMessage(session, serverMessage(table(4000, 2, "v2")))
        // -1 is what findMicIndex gives for a user on no seat; seq 4000 is below the 5000 already
        // applied.
        assertEquals(-1, session.findMicIndex("v2"))
    }

    @Test
    fun messageTaggedForAnotherRoomIsDropped() {
        val session = enter()
        PartyMessageSender.dispatchPartyMessage(session, serverMessage(table(5000, 1, "v3"), chatroom = "r2"))
        assertEquals(-1, session.findMicIndex("v3"))
        // This uses the same seq 5000 as the dropped message. The drop recorded nothing, so this
        // identical table still applies and seats v3 on seat 1.
        PartyMessageSender.dispatchPartyMessage(session, serverMessage(table(5000, 1, "v3"), chatroom = "r1"))
        assertEquals(1, session.findMicIndex("v3"))
    }
}
