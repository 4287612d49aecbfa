/*
 * Runs whole party-room flows against BackendStandIn, which is started once for the class. Phones
 * sign in and rooms are created through PartyApi, then enter opens the /party/room route through
 * PartyChatInterceptor until PartyModel holds the new session. Tests act on that session and its
 * chatManager and audioManager, or on extra RtmClient instances that play other members of the
 * same channel. waitFor awaits asynchronous results and runs the main looper between polls so that
 * work posted there is delivered. After each test, outstanding calls are awaited, the session is
 * cleared and endTest runs, in that order.
 */
package com.sylabex.party

import android.app.Activity
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import android.util.Base64
import app.context.AppHelper
import app.party.message.PartyMessageParser
import com.sylabex.R
import com.sylabex.party.manager.PartyMessageSender
import android.os.Looper
import app.util.ToastAndJsonUtils
import backend.BackendStandIn
import com.didi.drouter.router.d_2
import com.didi.drouter.router.h_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.message.handler.AdminMessageCallback
import com.sylabex.party.net.PartyChatInterceptor
import com.sylabex.party.viewmodels.PartyChatModel
import io.agora.rtm.JoinChannelOptions
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A party room: the /party/room route enters it through the backend and its voice and chat channels; texts go both ways. */
@RunWith(RobolectricTestRunner::class)
class PartyRoomTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @After
    fun leave() {
        awaitCalls()
        PartyModel.getInstance().clearSession()
        endTest()
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, so it gives up after about ten seconds without
     * failing itself. A timeout only fails the test through the assertion the caller makes
     * afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /**
     * Runs the sign-in to completion on the test thread and returns whichever user LoginModel then
     * holds, so signing a phone in again makes it the current user once more.
     */
    private fun signIn(phone: String): UserInfo = runBlocking {
        phoneSignIn(phone)
        LoginModel.currentUser
    }

    /**
     * Creates a room for whoever is signed in; !! fails the test at once if the reply carries no
     * data.
     */
    private fun createRoom() = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Night talk")) }.data!!

    /** Enters the room by its route, from a screen on top; true once the route went on. */
    private fun enter(roomId: String): Boolean {
        Robolectric.buildActivity(Activity::class.java).setup()
        var opened = false
        // The room id travels as the "id" extra; opened only becomes true when the a override
        // below runs.
        val request = h_2.y("/party/room").putExtra("id", roomId)
        request.setInterceptor(object : d_2 {
            override fun a() { opened = true }
            override fun m() {}
        })
        // accept must return true, and the session must then hold this room's id, so a route that
        // went on for some other room still fails.
        assertTrue(PartyChatInterceptor().accept(request))
        waitFor { opened }
        assertEquals(roomId, PartyModel.getInstance().currentSession?.room?.id)
        return opened
    }

    /** Signs a phone in, opens a room of its own and enters it. */
    private fun enterOwnRoom(phone: String): Boolean {
        signIn(phone)
        return enter(createRoom().id)
    }

    @Test
    fun theHostEntersTheOwnRoomAndJoinsItsChannels() {
        assertTrue(enterOwnRoom("5522200"))
        val session = PartyModel.getInstance().currentSession!!
        assertTrue(session.isSelfHost())
        // A fresh room has 10 seat entries with nobody seated, and the host is already in the
        // voice channel and holds an RTM channel.
        assertEquals(10, session.chatManager.micStatuses.size)
        assertFalse(session.hasAnyMicUser())
        assertTrue(session.audioManager.inChannel)
        assertNotNull(session.chatManager.rtmChannel)
        // The chat opens with the room's announcement and rule.
        assertEquals(listOf("party_chat_announcement", "party_chat_rule"), session.chatManager.recentMessages.take(2).map { it.type })
    }

    @Test
    fun textsGoToTheRoomAndComeFromIt() {
        enterOwnRoom("5522201")
        val session = PartyModel.getInstance().currentSession!!
        val model = PartyChatModel(RequestHelper.api.create(PartyApi::class.java))
        // Another member of the room, on its own RTM client.
        val heard = ArrayList<String>()
        // The mate logs in as vMate and joins the channel named by the room id. Its listener
        // unpacks each message with gunzip, and orEmpty turns a null result into "".
        val mate = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", null)
        mate.login("", "vMate", null)
        val channel = mate.createChannel(session.room.id, object : RtmChannelListener {
            override fun onMessageReceived(message: RtmMessage, from: RtmChannelMember) {
                heard.add(ToastAndJsonUtils.gunzip(message.rawMessage).orEmpty())
            }
            override fun onMemberCountUpdated(count: Int) {}
            override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>) {}
            override fun onMemberJoined(member: RtmChannelMember) {}
            override fun onMemberLeft(member: RtmChannelMember) {}
            override fun onBannedByServer() {}
        })
        channel.join(JoinChannelOptions(), null)

        // single fails on zero or on several messages, so the text must reach the mate exactly
        // once, and it must also be the last entry in the model's list.
        model.messageSender.send("hello room")
        waitFor { heard.isNotEmpty() }
        assertTrue(heard.single().contains("hello room"))
        assertEquals("hello room", model.messageListLive.value!!.first.last().textContent)

        val text = mate.createMessage("party_chat_normal")
        // The reply is gzip-packed JSON that names this room as chatroom; it must appear in both
        // the session's recent messages and the model's list.
        text.rawMessage = ToastAndJsonUtils.gzip("""{"content":"hi back","chatroom":"${session.room.id}"}""")
        channel.sendMessage(text, null)
        waitFor { session.chatManager.recentMessages.last().textContent == "hi back" }
        assertEquals("hi back", model.messageListLive.value!!.first.last().textContent)
    }

    @Test
    fun aUserSitsOnAFreeSeatAndSpeaksButNotOnATakenOne() {
        signIn("5522202")
        val room = createRoom()
        // A room mate enters first and sits on seat 3.
        val mate = signIn("5522203")
        runBlocking {
            val api = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            api.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            // The mate enters and takes seat 3 through the API under its own login, so the
            // creator, signed in again below, must see index 3 on entering.
            api.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "3", "action_type" to "1", "is_force" to "0"))
        }
        signIn("5522202")
        enter(room.id)
        val session = PartyModel.getInstance().currentSession!!
        assertEquals(3, session.findMicIndex(mate.virtual_uid))
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        // A taken seat still sets joinPending at once, but once it clears the role must not be 1;
        // the free seat 4 ends with role 1.
        session.takeMicAt(screen, 3)
        assertTrue(session.joinPending)
        waitFor { !session.joinPending }
        assertFalse(session.joinPending)
        assertNotEquals(1, session.audioManager.clientRole)

        session.takeMicAt(screen, 4)
        waitFor { !session.joinPending }
        assertEquals(1, session.audioManager.clientRole)
    }

    @Test
    fun enteringAnotherRoomLeavesTheFirst() {
        signIn("5522204")
        val first = createRoom()
        val second = createRoom()
        // left keeps the first session so that the test can check it was destroyed when the second
        // room was entered.
        enter(first.id)
        val left = PartyModel.getInstance().currentSession!!

        enter(second.id)
        assertTrue(left.isDestroyed)
        assertTrue(PartyModel.getInstance().currentSession!!.audioManager.inChannel)
    }

    @Test
    fun anInvitedMemberWhoAcceptsBecomesAnAdmin() {
        val member = signIn("5522206")
        signIn("5522205")
        val room = createRoom()
        // The creator invites the other user by virtual_uid before that user enters; entering
        // alone must not make them a manager.
        runBlocking { RequestHelper.api.create(PartyApi::class.java).inviteToAdmin(mapOf("party_id" to room.id, "admin_uid" to member.virtual_uid)) }
        signIn("5522206")
        enter(room.id)
        val session = PartyModel.getInstance().currentSession!!
        assertFalse(session.isManager())

        // "I accept" on the invitation the server passed on.
        AdminMessageCallback(session, 1).onConfirm()
        waitFor { session.isSelfAdmin() }
        assertTrue(session.isManager())
    }

    @Test
    fun theMemberCountFollowsMembersComingAndGoing() {
        enterOwnRoom("5522207")
        val session = PartyModel.getInstance().currentSession!!
        val model = PartyChatModel(RequestHelper.api.create(PartyApi::class.java))
        // The count starts at one, the host. The mate joins with no listener, which must raise
        // memberCount to 2, and leaving must bring it back to 1.
        waitFor { session.chatManager.members.size == 1 }
        val mate = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", null)
        mate.login("", "vMate2", null)
        val channel = mate.createChannel(session.room.id, null)

        channel.join(JoinChannelOptions(), null)
        waitFor { model.memberCount.value == 2 }
        assertEquals(2, model.memberCount.value)
        channel.leave(null)
        waitFor { model.memberCount.value == 1 }
        assertEquals(1, model.memberCount.value)
    }

    @Test
    fun aSpeakerWhoLeavesTheSeatListensAgain() {
        val me = signIn("5522208")
        enter(createRoom().id)
        val session = PartyModel.getInstance().currentSession!!
        session.takeMicAt(Robolectric.buildActivity(Activity::class.java).setup().get(), 0)
        waitFor { !session.joinPending }
        assertEquals(1, session.audioManager.clientRole)
        // The server's seat table that follows.
        val table = """{"type":"mic_info","seq":1,"data":{"0":{"up_time":1,"user_info":{"virtual_uid":"${me.virtual_uid}"}}}}"""
        // The sender's id is the party_bot_user_id string and its channel is the room, so the
        // parsed message comes from the room's bot user.
        val bot = object : RtmChannelMember() {
            override fun getUserId() = AppHelper.getContext().getString(R.string.party_bot_user_id)
            override fun getChannelId() = session.room.id
        }
        // The table is gzip-packed, then Base64 with NO_WRAP and URL_SAFE, which gives one line
        // using - and _ in place of + and /. isSelfOnMic is checked right after dispatch, with no
        // wait.
        val text = Base64.encodeToString(ToastAndJsonUtils.gzip(table), Base64.NO_WRAP or Base64.URL_SAFE)
        PartyMessageSender.dispatchPartyMessage(session, PartyMessageParser.parseMessage(VoiceEngineHolder.getInstance().getRtmClient().createMessage(text), bot))
        assertTrue(session.isSelfOnMic())

        session.leaveMic(null)
        waitFor { session.audioManager.clientRole == 2 }
        assertEquals(2, session.audioManager.clientRole)
    }
}
