package com.sylabex.party

import android.app.Activity
import android.os.Looper
import app.util2.ToastAndJsonUtils
import backend.BackendStandIn
import com.didi.drouter.router.d_2
import com.didi.drouter.router.h_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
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
        PartyModel.getInstance().clearSession()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** Signs a phone in, opens a room of its own and enters it by the route; true once the route went on. */
    private fun enterOwnRoom(phone: String): Boolean {
        val room = runBlocking {
            val users = RequestHelper.api.create(OfoApiService::class.java)
            users.getSmsCode(mapOf("zone" to "1", "phone" to phone))
            val code = BackendStandIn.get().smsCode("1", phone)
            LoginModel.updateUserInfo(users.phoneLogin(mapOf("zone" to "1", "phone" to phone, "code" to code)).data!!)
            RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Night talk"))
        }.data!!
        Robolectric.buildActivity(Activity::class.java).setup()
        var opened = false
        val request = h_2.y("/party/room").putExtra("id", room.id)
        request.setInterceptor(object : d_2 {
            override fun a() { opened = true }
            override fun m() {}
        })
        assertTrue(PartyChatInterceptor().accept(request))
        waitFor { opened }
        assertEquals(room.id, PartyModel.getInstance().currentSession?.room?.id)
        return opened
    }

    @Test
    fun theHostEntersTheOwnRoomAndJoinsItsChannels() {
        assertTrue(enterOwnRoom("5550200"))
        val session = PartyModel.getInstance().currentSession!!
        assertTrue(session.isSelfHost())
        assertEquals(10, session.chatManager.micStatuses.size)
        assertFalse(session.hasAnyMicUser())
        assertTrue(session.audioManager.inChannel)
        assertNotNull(session.chatManager.rtmChannel)
    }

    @Test
    fun textsGoToTheRoomAndComeFromIt() {
        enterOwnRoom("5550201")
        val session = PartyModel.getInstance().currentSession!!
        val model = PartyChatModel(RequestHelper.api.create(PartyApi::class.java))
        // Another member of the room, on its own RTM client.
        val heard = ArrayList<String>()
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

        model.messageSender.send("hello room")
        waitFor { heard.isNotEmpty() }
        assertTrue(heard.single().contains("hello room"))
        assertEquals("hello room", model.messageListLive.value!!.first.last().textContent)

        val text = mate.createMessage("party_chat_normal")
        text.rawMessage = ToastAndJsonUtils.gzip("""{"content":"hi back","chatroom":"${session.room.id}"}""")
        channel.sendMessage(text, null)
        waitFor { session.chatManager.recentMessages.last().textContent == "hi back" }
        assertEquals("hi back", model.messageListLive.value!!.first.last().textContent)
    }
}
