/*
 * Feeds room messages through the same parse-and-dispatch path a live room uses, and checks what
 * each one leaves in the session: chat rows, changed room fields, or the session itself torn down.
 * Each test enters a fresh room "r1" hosted by "host" with enter, which also makes it PartyModel's
 * current session. The deliver helper, or a local helper inside a test, wraps JSON as an RTM
 * message from a chosen channel member, parses it and dispatches it to that session.
 */
package com.sylabex.party

import android.util.Base64
import app.context.AppHelper
import app.party.message.PartyMessageParser
import app.util.ToastAndJsonUtils
import com.sylabex.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.manager.PartyMessageSender
import io.agora.rtm.RtmChannelMember
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Room features the server switches by room messages: polls, the charm counter, coins rain results, board notices, the room's name and rule, kicks and mutes; only the host, admins and the server may. */
@RunWith(RobolectricTestRunner::class)
class RoomFeatureMessageTest {

    @After
    fun leave() {
        // PartyModel's session and LoginModel's user are process-wide, so a session or signed-in
        // user left by one test would otherwise reach the next.
        PartyModel.getInstance().currentSession = null
        LoginModel.currentUser = UserInfo()
    }

    /**
     * The server's user id comes from a string resource; deliver treats only a sender with exactly
     * this id as the server.
     */
    private val bot get() = AppHelper.getContext().getString(R.string.party_bot_user_id)

    private fun enter(): PartySession {
        // Id "r1" matches the fake members' channel id and the chatroom and party_id fields the
        // tests send; "host" is the sender id the kick and mute tests use for the host.
        val room = PartyRoom()
        room.id = "r1"
        room.host = UserInfo().apply { virtual_uid = "host" }
        room.ext_info = PartyRoom.ExtInfo()
        return PartySession(room).also { PartyModel.getInstance().currentSession = it }
    }

    private fun deliver(session: PartySession, json: String, from: String = bot) {
        val member = object : RtmChannelMember() {
            override fun getUserId() = from
            override fun getChannelId() = "r1"
        }
        // From the bot, the whole JSON is gzipped and Base64-encoded, URL-safe and without line
        // breaks; from anyone else only its "type" string becomes the text and the data is
        // dropped.
        val text = if (from == bot) Base64.encodeToString(ToastAndJsonUtils.gzip(json), Base64.NO_WRAP or Base64.URL_SAFE)
        else org.json.JSONObject(json).getString("type")
        val message = VoiceEngineHolder.getInstance().getRtmClient().createMessage(text)
        PartyMessageSender.dispatchPartyMessage(session, PartyMessageParser.parseMessage(message, member))
    }

    @Test
    fun aPollLaunchedByTheServerShowsInTheChatAndAMembersIsDropped() {
        val session = enter()
        // From member v5 only the type arrives, so no poll reaches the chat.
        deliver(session, """{"type":"launch_poll","data":{"poll_id":"p7","poll_name":"Pizza?","user_info":{"virtual_uid":"host"}}}""", from = "v5")
        assertTrue(session.chatManager.recentMessages.isEmpty())

        // From the bot the full packet becomes one launch_poll row whose voteInfo param includes
        // the poll's name.
        deliver(session, """{"type":"launch_poll","data":{"poll_id":"p7","poll_name":"Pizza?","user_info":{"virtual_uid":"host"}}}""")
        val row = session.chatManager.recentMessages.single()
        assertEquals("launch_poll", row.type)
        assertTrue(row.params["voteInfo"]!!.contains("Pizza?"))
    }

    @Test
    fun theCharmCounterIsShownAndHiddenByTheServer() {
        val session = enter()
        // Switch 1 turns the counter on and adds an activate_charisma_counter row; switch 2 turns
        // it off and adds a second row, whose type is not checked.
        deliver(session, """{"type":"switch_calculator","data":{"switch":1}}""")
        assertTrue(session.room.ext_info.show_calculator)
        assertEquals("activate_charisma_counter", session.chatManager.recentMessages.last().type)

        deliver(session, """{"type":"switch_calculator","data":{"switch":2}}""")
        assertEquals(false, session.room.ext_info.show_calculator)
        assertEquals(2, session.chatManager.recentMessages.size)
    }

    @Test
    fun aRenamedRoomTellsTheChatOnlyWhatChanged() {
        val session = enter()
        session.room.name = "Old name"
        session.room.party_rule = "Be kind"
        // Only the name differs from the room's values, since the rule stays "Be kind", so one
        // party_chat_name row appears and none for the rule.
        deliver(session, """{"type":"change_party_info","data":{"party_info":{"name":"New name","party_rule":"Be kind","ext_info":{}}}}""")
        assertEquals("New name", session.room.name)
        assertEquals(listOf("party_chat_name"), session.chatManager.recentMessages.map { it.type })
    }

    @Test
    fun aBoardNoticeShowsOnlyInItsOwnRoom() {
        val session = enter()
        // party_id "r2" is not this session's room, so the notice adds nothing.
        deliver(session, """{"type":"party_public_words","data":{"type":"notice","party_id":"r2"}}""")
        assertTrue(session.chatManager.recentMessages.isEmpty())
        deliver(session, """{"type":"party_public_words","data":{"type":"notice","party_id":"r1"}}""")
        assertEquals("board_message", session.chatManager.recentMessages.single().type)
    }

    @Test
    fun aCoinsRainWithWinnersEndsInAChatLineAndOneWithoutInNone() {
        val session = enter()
        val sender = """"sender_user_info":{"virtual_uid":"host","nickname":"Host"}"""
        // An empty result list leaves no row, while one winner entry, even an empty object, gives
        // one coins_rain_result row; each packet carries its own coins_rain_id.
        deliver(session, """{"type":"coins_rain_result","data":{$sender,"coins_rain_id":"c1","target":0,"result":[]}}""")
        assertTrue(session.chatManager.recentMessages.isEmpty())
        deliver(session, """{"type":"coins_rain_result","data":{$sender,"coins_rain_id":"c2","target":0,"result":[{}]}}""")
        assertEquals("coins_rain_result", session.chatManager.recentMessages.single().type)
    }

    @Test
    fun aMemberKickedOutByTheHostLeavesTheRoomButNotWhenAnotherMemberTries() {
        // The signed-in user v9 is the kick_id, so the kick targets this device's user.
        LoginModel.currentUser = UserInfo().apply { virtual_uid = "v9" }
        val session = enter()
        fun kick(from: String) {
            val message = VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_kick_member")
            // Member messages carry their type as the text and their parameters as gzipped JSON in
            // rawMessage.
            message.rawMessage = ToastAndJsonUtils.gzip("""{"kick_id":"v9","kick_out":"true","chatroom":"r1"}""")
            val member = object : RtmChannelMember() {
                override fun getUserId() = from
                override fun getChannelId() = "r1"
            }
            PartyMessageSender.dispatchPartyMessage(session, PartyMessageParser.parseMessage(message, member))
        }
        // A kick from v5 leaves the session in place; the same kick from host clears PartyModel's
        // session and destroys this one.
        kick("v5")
        assertSame(session, PartyModel.getInstance().currentSession)
        kick("host")
        assertNull(PartyModel.getInstance().currentSession)
        assertTrue(session.isDestroyed)
    }

    @Test
    fun aMuteByTheHostShowsATipAndManagersAlsoLearnWhoMuted() {
        val session = enter()
        fun mute() {
            val message = VoiceEngineHolder.getInstance().getRtmClient().createMessage("mute_other")
            // quote turns each user's JSON into a string value, so mute_info and param_from_info
            // arrive as JSON strings inside the packet.
            val host = org.json.JSONObject.quote("""{"virtual_uid":"host","nickname":"Hana"}""")
            val muted = org.json.JSONObject.quote("""{"virtual_uid":"v3","nickname":"Ann"}""")
            message.rawMessage = ToastAndJsonUtils.gzip("""{"mute_info":$muted,"param_from_info":$host,"chatroom":"r1"}""")
            val member = object : RtmChannelMember() {
                override fun getUserId() = "host"
                override fun getChannelId() = "r1"
            }
            PartyMessageSender.dispatchPartyMessage(session, PartyMessageParser.parseMessage(message, member))
        }
        // Seen by v9 the mute adds one mute_other row; seen by host, the muter, it adds mute_other
        // plus party_operator_tip, and rows pile up in one session, giving three.
        LoginModel.currentUser = UserInfo().apply { virtual_uid = "v9" }
        mute()
        assertEquals(listOf("mute_other"), session.chatManager.recentMessages.map { it.type })
        LoginModel.currentUser = UserInfo().apply { virtual_uid = "host" }
        mute()
        assertEquals(listOf("mute_other", "mute_other", "party_operator_tip"), session.chatManager.recentMessages.map { it.type })
    }
}
