package com.sylabex.ofo.business.chat

import android.os.Looper
import com.sylabex.ofo.business.chat.message.PartyInviteMessage
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A chat message goes out through the IM kit and the other side reads it back from its bytes: that
 * works for the app's own message types only because the app registers them (RongCloudManager.init,
 * run by the Application) and they encode and decode their fields.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageDeliveryTest {

    @Test
    fun customMessageReachesTheOtherSideAsItsOwnType() {
        var received: Message? = null
        RongIM.addOnReceiveMessageListener(object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
                received = message
                return false
            }
        })
        RongIM.connect("101", null)
        val invite = PartyInviteMessage().apply {
            partyInfo = "{\"party_id\":\"p1\"}"
            sendUserInfo = "{\"gened_id\":\"101\"}"
            source = "chat"
        }
        IMCenter.getInstance().sendMessage(Message.obtain("202", Conversation.ConversationType.PRIVATE, invite), null, null, null)
        shadowOf(Looper.getMainLooper()).idle()

        val content = received!!.content as PartyInviteMessage
        assertNotSame(invite, content)
        assertEquals("{\"party_id\":\"p1\"}", content.partyInfo)
        assertEquals("{\"gened_id\":\"101\"}", content.sendUserInfo)
        assertEquals("chat", content.source)
    }
}
