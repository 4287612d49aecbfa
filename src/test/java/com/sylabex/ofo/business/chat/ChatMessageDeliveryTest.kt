package com.sylabex.ofo.business.chat

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.OfoApp
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.home.viewmodels.MainHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.MatchApi
import com.sylabex.ofo.business.notification.NotificationSwitch
import com.sylabex.ofo.business.notification.NotificationSwitchList
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.NotificationDialog
import com.sylabex.party.PartyApi
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer

/**
 * A chat message sent through the kit, as the conversation screen sends it, reaches the other side:
 * the app's own receive listener (registered by RongCloudManager.init, run by the Application) posts
 * the notification that opens the conversation with the sender, and the recipient's chat list (read
 * by MainHomeModel for the Im tab's badge) counts one unread message, which the
 * conversation screen the notification opens lists. The
 * notification switches the settings screen keeps silence messages from strangers; over a shown screen
 * the message shows as the app's in-app banner instead.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageDeliveryTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    @After
    fun signOut() = endTest()

    /** Connects [from] through the app and sends [text] to [to] as the conversation screen does. */
    private fun send(from: String, to: String, text: String) {
        // OfoApp queues its start-up work (initMain: the IM set-up, once per process) for the main thread's
        // first idle moment, which Robolectric's test thread doesn't always reach.
        OfoApp.instance.initMain()
        // MainActivity sets the IM client up too before it connects: still one set-up, one receive listener.
        AppInitializer.init(OfoApp.instance)
        RongCloudManager.connect(from)
        idle()
        IMCenter.getInstance().sendMessage(Message.obtain(to, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), text, text, null)
        idle()
        // The recipient's phone: the message reaches the app when its user connects.
        RongIM.connect(to, null)
        // The listener posts its notification at once, or after fetching the sender's profile when one is signed in.
        for (i in 0 until 40) {
            idle()
            if (notifications.isNotEmpty()) break
            Thread.sleep(25)
        }
    }

    @Test
    fun sentMessageReachesTheRecipientsNotificationAndChatList() {
        // The app is in the background (no screen shown).
        OfoApp.enabled = false
        send("101", "202", "hello there")
        // In the background the app's listener posts a system notification.
        val notification = notifications.single()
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
        // The chat tab's badge: one unread message.
        assertEquals(Pair("im", 1), model.conversationListData.value)

        // Tapping the notification opens the conversation with the sender; its message list holds the message.
        val screen = Robolectric.buildActivity(OfoConversationActivity::class.java, opens).setup().get()
        idle()
        assertEquals("hello there", (messageList(screen.window.decorView)!!.data.single().content as TextMessage).content)
    }

    private fun messageList(view: View): MessageListAdapter? {
        if (view is RecyclerView && view.adapter is MessageListAdapter) return view.adapter as MessageListAdapter
        if (view is ViewGroup) for (i in 0 until view.childCount) messageList(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun strangersMessageStaysSilentWithTheStrangerSwitchOff() {
        // The switches as the notification settings screen keeps them (bindSwitches): 16 is messages from strangers.
        d_2.G("notification_switches", JsonUtils.toJson2(NotificationSwitchList(listOf(NotificationSwitch("Strangers", 16, false, null)))))
        OfoApp.enabled = false
        try {
            send("103", "204", "anyone there")
        } finally {
            d_2.G("notification_switches", "")
        }
        assertEquals(0, notifications.size)
    }

    @Test
    fun messageShowsAnInAppBannerOverAShownScreen() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        send("105", "206", "over the screen")
        val banner = ShadowDialog.getShownDialogs().filterIsInstance<NotificationDialog>().single()
        assertSame(screen, banner.activity)
        assertEquals("over the screen", (banner.message!!.content as TextMessage).content)
        assertEquals(0, notifications.size)
    }
}
