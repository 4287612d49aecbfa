package com.sylabex.party

import android.util.Base64
import app.context.AppHelper
import app.party.message.PartyMessageParser
import app.util.ToastAndJsonUtils
import com.sylabex.R
import com.sylabex.party.entity.PartyMicInfo
import io.agora.rtm.RtmChannelMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Room messages: every RTM message of a room goes through the parser before its handler sees it. */
@RunWith(RobolectricTestRunner::class)
class RoomMessageTest {

    private fun member(id: String) = object : RtmChannelMember() {
        override fun getUserId() = id
        override fun getChannelId() = "room1"
    }

    private val rtm get() = VoiceEngineHolder.getInstance().getRtmClient()

    @Test
    fun membersMessageCarriesItsTypeParamsAndSender() {
        val message = rtm.createMessage("party_chat_normal")
        val from = """{"virtual_uid":"v9","nickname":"Ann"}"""
        message.rawMessage = ToastAndJsonUtils.gzip(
            """{"content":"hello","chatroom":"r1","param_from_info":${org.json.JSONObject.quote(from)}}"""
        )
        val wrapper = PartyMessageParser.parseMessage(message, member("u9"))
        assertEquals("party_chat_normal", wrapper.type)
        assertEquals("hello", wrapper.clientParams["content"])
        assertEquals("v9", wrapper.member.userInfo?.virtual_uid)
        // The sender's real id is the channel member's when it differs from the virtual one.
        assertEquals("u9", wrapper.member.userInfo?.user_id)
    }

    @Test
    fun serverMessageIsUnpackedAndItsDataTypedByTheHandler() {
        val json = """{"type":"mic_info","seq":5,"data":{"1":{"mute":1,"user_info":{"virtual_uid":"v1"}}}}"""
        val text = Base64.encodeToString(ToastAndJsonUtils.gzip(json), Base64.NO_WRAP or Base64.URL_SAFE)
        val bot = AppHelper.getContext().getString(R.string.party_bot_user_id)
        val wrapper = PartyMessageParser.parseMessage(rtm.createMessage(text), member(bot))
        assertEquals("mic_info", wrapper.type)
        val seat = (wrapper.getRawData() as Map<*, *>)[1] as PartyMicInfo
        assertEquals("v1", seat.user_info.virtual_uid)
        assertEquals(1, seat.mute)
        // Text that is no server packet leaves the params empty instead of failing.
        assertTrue(PartyMessageParser.parseMessage(rtm.createMessage("%%"), member(bot)).params.isEmpty())
    }
}
