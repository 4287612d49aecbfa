/*
 * Runs one gift message down the path a room message takes: the JSON is gzipped, Base64-encoded
 * into an RTM message, parsed against a channel member, then dispatched to the session set as
 * PartyModel's current one. The test then reads the newest row of the session's chat. That session
 * lives on a singleton, so the @After hook clears it.
 */
package com.sylabex.party

import android.util.Base64
import app.context.AppHelper
import app.party.message.PartyMessageParser
import app.util.ToastAndJsonUtils
import com.sylabex.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.manager.PartyMessageSender
import io.agora.rtm.RtmChannelMember
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Gifts: the server's gift message puts one gift row into the room's chat, with a result per receiver. */
@RunWith(RobolectricTestRunner::class)
class GiftMessageTest {

    @After
    fun leave() {
        PartyModel.getInstance().currentSession = null
    }

    @Test
    fun giftToTwoReceiversBecomesOneChatRow() {
        val room = PartyRoom()
        room.id = "r1"
        room.host = UserInfo().apply { virtual_uid = "host" }
        val session = PartySession(room)
        PartyModel.getInstance().currentSession = session
        val json = """{"type":"party_gifts","data":{"type":"gift","gift_num":3,"gift_info":{"name":"rose"},
            "sender_info":{"user_id":"s","virtual_uid":"vs"},
            "res":[{"combo":1,"receiver_info":{"virtual_uid":"a"}},{"combo":1,"receiver_info":{"virtual_uid":"b"}}]}}"""
        // The sender's user id is the bot id from resources, on channel r1, which matches the
        // room's id.
        val bot = AppHelper.getContext().getString(R.string.party_bot_user_id)
        val member = object : RtmChannelMember() {
            override fun getUserId() = bot
            override fun getChannelId() = "r1"
        }
        // The parser gets the gzipped JSON as single-line, URL-safe Base64 text.
        val text = Base64.encodeToString(ToastAndJsonUtils.gzip(json), Base64.NO_WRAP or Base64.URL_SAFE)
        // This is counted before dispatch, so the check below measures only the rows this message
        // adds.
        val before = session.chatManager.recentMessages.size
        PartyMessageSender.dispatchPartyMessage(
            session, PartyMessageParser.parseMessage(VoiceEngineHolder.getInstance().getRtmClient().createMessage(text), member)
        )
        assertEquals(before + 1, session.chatManager.recentMessages.size)
        val row = session.chatManager.recentMessages.last().formatContent
        assertEquals("3", row["all"])
        assertEquals(2, (row["send_results"] as List<*>).size)
        // Worked number: gift_num 3 sent to each of two receivers gives the 3 × 2 = 6 expected
        // here, while all keeps the per-receiver 3 as a string.
        assertEquals(6, (row["data"] as Gift).sendCount)
    }
}
