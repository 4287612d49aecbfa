package com.sylabex.ofo.business.chat

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.sylabex.OfoApp
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.home.viewmodels.MainHomeModel
import com.sylabex.ofo.business.match.MatchApi
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A chat message sent through the kit, as the conversation screen sends it, reaches the other side:
 * the app's own receive listener (registered by RongCloudManager.init, run by the Application) posts
 * the notification that opens the conversation with the sender, and the recipient's chat list (read
 * by MainHomeModel for the Im tab's badge) holds the conversation with one unread message.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageDeliveryTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun sentMessageReachesTheRecipientsNotificationAndChatList() {
        // OfoApp queues its IM set-up (RongCloudManager.init) for the main thread's first idle moment, which
        // Robolectric's test thread doesn't always reach: it runs here unless it has already.
        if (IMCenter.getInstance().context == null) OfoApp.instance.initMain()
        OfoApp.enabled = false
        RongCloudManager.connect("101")
        idle()
        val message = Message.obtain("202", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hello there"))
        IMCenter.getInstance().sendMessage(message, "hello there", "hello there", null)
        idle()
        // The app is in the background (no screen shown), so its listener posts a system notification
        // (after fetching the sender's profile when the sender is signed in).
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        for (i in 0 until 200) {
            idle()
            if (shadowOf(manager).allNotifications.isNotEmpty()) break
            Thread.sleep(25)
        }
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("hello there", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OfoConversationActivity::class.java.name, opens.component!!.className)
        assertEquals("101", opens.getStringExtra("targetId"))

        RongIM.connect("202", null)
        val model = MainHomeModel(
            RequestHelper.api.create(HomeApi::class.java),
            RequestHelper.api.create(MatchApi::class.java),
            RequestHelper.api.create(PartyApi::class.java)
        )
        model.fetchConversationList()
        idle()
        @Suppress("UNCHECKED_CAST")
        val conversation = (model.conversationListData.value as List<Conversation>).single()
        assertEquals("101", conversation.targetId)
        assertEquals(1, conversation.unreadMessageCount)
        assertEquals("hello there", (conversation.latestMessage as TextMessage).content)
    }
}
