package com.sylabex.ofo.business.chat.quickmatch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quickmatch.QuickMatchNotificationDialog
import backend.BackendStandIn
import com.google.firebase.messaging.RemoteMessage
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchStartMessage
import com.sylabex.ofo.business.chat.message.quickmatch.QuickMatchTipMessage
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.push.OfoFirebaseService
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imlib.InProcessIMStore
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Quick match: the server's match arrives as a push; its card on the chat tab opens the chat, where a tap greets the match. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QuickMatchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun end() = endTest()

    /** The messaging service delivers the server's quick match with [user], as it sends it: the matched user's profile. */
    private fun matched(user: UserInfo) {
        Robolectric.buildService(OfoFirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(
            "type" to "quickmatch_push", "user_id" to user.user_id, "gened_id" to user.gened_id, "nickname" to user.nickname,
            "avatar" to user.avatar, "age" to user.age.toString(), "bio" to user.bio, "ip_country" to user.ip_country, "online" to "True"), null))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun card(): QuickMatchNotificationDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<QuickMatchNotificationDialog>().lastOrNull { it.isShowing }

    /** Signs [phone] in and opens the main screen on the chat tab. */
    private fun chatTab(phone: String): ActivityController<MainActivity> {
        phoneSignIn(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        awaitCalls()
        shadowOf(app).clearNextStartedActivities()
        return main
    }

    private fun chat(): Pair<OfoConversationActivity, OfoConversationFragment> {
        val opened = await { shadowOf(app).nextStartedActivity }
        assertEquals(OfoConversationActivity::class.java.name, opened.component!!.className)
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, opened).setup().get()
        val fragment = await { chat.supportFragmentManager.fragments.filterIsInstance<OfoConversationFragment>().singleOrNull() }
        awaitCalls()
        return chat to fragment
    }

    private fun messages(chat: OfoConversationActivity): List<Any> {
        fun list(view: View): MessageListAdapter? {
            if (view is RecyclerView && view.adapter is MessageListAdapter) return view.adapter as MessageListAdapter
            if (view is ViewGroup) for (i in 0 until view.childCount) list(view.getChildAt(i))?.let { return it }
            return null
        }
        return list(chat.window.decorView)!!.data.map { it.content }
    }

    private fun find(view: View, text: String): TextView? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun shot(view: View, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aMatchCardOnTheChatTabOpensTheChatWhereATapGreetsTheMatch() {
        val ben = namedSignIn("5574601", "Ben")
        val cal = namedSignIn("5574602", "Cal", "bio" to "Loves hiking")
        val amy = namedSignIn("5574600", "Amy")
        chatTab("5574600")

        // Ben's match: his card shows; skipped, it closes and opens nothing.
        matched(ben)
        val first = card()!!
        assertEquals("Ben", first.binding!!.nicknameView.text.toString())
        first.binding!!.rejectView.performClick()
        assertFalse(first.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)

        // Cal's match: the card shows his profile; Chat opens the chat with him.
        matched(cal)
        val second = card()!!
        shot(second.window!!.decorView, "quick-match-card")
        assertEquals("Cal", second.binding!!.nicknameView.text.toString())
        assertEquals("Loves hiking", second.binding!!.titleView.text.toString())
        assertTrue(second.binding!!.acceptView.isShown)
        second.binding!!.acceptView.performClick()
        val (chat, fragment) = chat()
        assertEquals(cal.gened_id, fragment.targetId)
        assertTrue(messages(chat).single() is QuickMatchTipMessage)
        await { find(chat.window.decorView, app.getString(R.string.inform_quick_match_start_chat)) }
        // The chat offers its greeting; a tap sends it and the offer goes.
        val sayHi = fragment.quickMatchBinding!!.constraintRoot
        assertTrue(sayHi.isShown)
        shot(chat.window.decorView, "quick-match-chat")
        sayHi.performClick()
        awaitCalls()
        assertFalse(sayHi.isShown)
        assertTrue(messages(chat).any { it is QuickMatchStartMessage })
        await { find(chat.window.decorView, app.getString(R.string.ofo_chat_accost)) }
        // Ben's skipped match left its tip in Amy's chats too.
        assertTrue(InProcessIMStore.get().peekConversation(Conversation.ConversationType.PRIVATE, ben.gened_id).latestMessage is QuickMatchTipMessage)
        // She leaves the app and comes back: Cal's chat, opened from its row, doesn't offer the greeting a second time.
        endTest()
        val main = chatTab("5574600").get()
        var calRow: View = await { find(main.window.decorView, "Cal") }
        while (!calRow.hasOnClickListeners()) calRow = calRow.parent as View
        calRow.performClick()
        val (again, againFragment) = chat()
        assertEquals(cal.gened_id, againFragment.targetId)
        assertEquals(1, messages(again).count { it is QuickMatchStartMessage })
        assertFalse(againFragment.quickMatchBinding?.constraintRoot?.isShown == true)

        // Amy leaves the app (her screens end, she signs out). Cal's phone: Amy's greeting is in his chats; in her chat
        // he answers with the reply it offers.
        endTest()
        val calMain = chatTab("5574602").get()
        val row = await { find(calMain.window.decorView, app.getString(R.string.ofo_chat_accost)) }
        var clicked: View = row
        while (!clicked.hasOnClickListeners()) clicked = clicked.parent as View
        clicked.performClick()
        val (calChat, calFragment) = chat()
        assertEquals(amy.gened_id, calFragment.targetId)
        val reply = calFragment.quickMatchBinding!!.fourthCard
        assertTrue(reply.isShown)
        assertFalse(calFragment.quickMatchBinding!!.constraintRoot.isShown)
        reply.performClick()
        awaitCalls()
        assertFalse(reply.isShown)
        assertTrue(messages(calChat).any { (it as? TextMessage)?.content == app.getString(R.string.ofo_chat_quick_reply) })
        // Amy's phone gets his reply.
        assertEquals(app.getString(R.string.ofo_chat_quick_reply),
            (InProcessIMStore.get().pendingFor(amy.gened_id).single().content as TextMessage).content)
    }

    @Test
    fun offTheChatTabAMatchLeavesOnlyItsTipAndItsNotificationOpensTheChat() {
        val dan = namedSignIn("5574611", "Dan")
        namedSignIn("5574610", "Amy")
        val main = chatTab("5574610")
        main.get().findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        awaitCalls()

        // On the home tab no card shows; the match's tip waits in her chats.
        matched(dan)
        assertNull(card())
        assertTrue(InProcessIMStore.get().peekConversation(Conversation.ConversationType.PRIVATE, dan.gened_id).latestMessage is QuickMatchTipMessage)

        // The match's notification, tapped, opens the chat with Dan a moment later.
        main.newIntent(Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/main?page=im")
            .putExtra("type", "quickmatch_push").putExtra("gened_id", dan.gened_id).putExtra("user_id", dan.user_id).putExtra("nickname", "Dan"))
        val (first, fragment) = chat()
        assertEquals(dan.gened_id, fragment.targetId)
        await { find(first.window.decorView, app.getString(R.string.inform_quick_match_start_chat)) }
    }

    @Test
    fun aMatchWithAFriendOpensTheChatWithNoGreeting() {
        // Amy and Eve like each other: friends.
        val users = RequestHelper.api.create(OfoApiService::class.java)
        val amy = namedSignIn("5574620", "Amy")
        val eve = namedSignIn("5574621", "Eve").also { runBlocking { users.follow(amy.user_id, "card", 0, 1, "home") } }
        phoneSignIn("5574620")
        runBlocking { users.follow(eve.user_id, "card", 0, 1, "home") }
        chatTab("5574620")

        // Eve's match: Chat on her card opens the chat with its tip, but no greeting is offered to a friend.
        matched(eve)
        card()!!.binding!!.acceptView.performClick()
        val (chat, fragment) = chat()
        assertEquals(eve.gened_id, fragment.targetId)
        assertTrue(messages(chat).single() is QuickMatchTipMessage)
        assertTrue(chat.otherUserInfo!!.is_friend)
        assertFalse(fragment.quickMatchBinding?.constraintRoot?.isShown == true)
    }
}
