/*
 * Drives the app under Robolectric from the launcher through the home tab's like-you screen to a
 * new-friend screen, against the backend started once for the class. Each test adds server
 * settings, signs up the main user and fans who follow her, then signs her in again so she is the
 * current user. After that it walks the screens and checks the greeting path. Every activity is
 * built through open, which records its controller so close can tear them down newest first before
 * endTest. Settings added to the shared backend object and to ConfigValues.cache are removed in
 * finally blocks so they don't reach the next test.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.MainHomeFragment
import com.sylabex.ofo.business.home.category.CategoryFilterFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import io.rong.imkit.RongIM
import io.rong.imlib.InProcessIMStore
import io.rong.imlib.model.Conversation
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Liking back on the like-you screen makes a friend: the new-friend screen opens and a typed greeting reaches the friend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GetNewFriendTest {
    companion object {
        /**
         * Runs once before any test, so every test in the class talks to the same backend and sees
         * settings that earlier tests left behind.
         */
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    /**
     * A getter rather than a stored value, because Robolectric creates a new application for each
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each use builds a service from RequestHelper.api as it is at that moment.
     */
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)
    /**
     * Controllers in launch order. close destroys them from the end, and the like-back loop
     * removes the last one itself once it has finished.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Signs the phone in with a profile the like-you list can show: female, one photo named after
     * the phone, age range 18-30. For example, signUp("5548401", "Fay") sends photos
     * ["photo-5548401"].
     */
    private fun signUp(phone: String, name: String): UserInfo =
        namedSignIn(phone, name, "gender" to "female", "photos" to listOf("photo-$phone"), "prefer_meet" to "0", "prefer_age_range" to "18-30")

    /**
     * Builds the activity named by the intent's component and runs setup, which takes it through
     * create, start and resume. It then waits for the requests that startup began. The intent must
     * be explicit, or the !! throws. Because the Class cast is unchecked, a T that doesn't match
     * the launched activity only shows up as a ClassCastException where the result is used.
     */
    private fun <T : android.app.Activity> open(intent: android.content.Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        opened.add(controller)
        awaitCalls()
        return controller.get()
    }

    /**
     * Lets running requests finish before the screens are destroyed. The finally makes endTest run
     * even when a destroy throws.
     */
    @After fun close() {
        awaitCalls()
        try { opened.reversed().forEach { it.pause().stop().destroy() } } finally { endTest() }
    }

    @Test
    fun likingBackTwoFansOpensTheNewFriendScreenAndTheTypedGreetingReachesEach() {
        val settings = BackendStandIn.get().settings()
        settings.addProperty("enableBigWindowMessage", true)
        // Creates an empty "asr" object when the settings have none, so the flag can be set on it.
        // The same nested object is used again in finally to remove the flag.
        val asr = settings.let { if (!it.has("asr")) it.add("asr", JsonObject()); it.getAsJsonObject("asr") }
        asr.addProperty("open_category_filter", true)
        try {
            val me = signUp("5548400", "Gil")
            // Each fan signs up, which makes her the current user, and then follows Gil. So both
            // fans are in Gil's like-you list.
            val fans = listOf("5548401" to "Fay", "5548402" to "Hal").map { (phone, name) ->
                signUp(phone, name).also { runBlocking { users.getDiamonds(); users.follow(me.user_id, "home", 0, 1, "home") } }
            }
            // Signing Gil out and in again makes him the current user, not the last fan.
            LoginModel.logout2()
            signUp("5548400", "Gil")

            open<FragmentActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            // Ten seconds of looper time let the launcher's delayed work run, so it starts the
            // main screen.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
            val main = open<MainActivity>(await { shadowOf(app).nextStartedActivity })
            main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
            awaitCalls()
            val mainHome = main.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment
            mainHome.binding.slotFrameA.performClick()
            val likeYou = open<FragmentActivity>(await { shadowOf(app).nextStartedActivity })
            // Waits until exactly one CategoryFilterFragment exists and its adapter holds both
            // fans. Until then the lambda gives null and await keeps polling.
            val cards = await { likeYou.supportFragmentManager.fragments.filterIsInstance<CategoryFilterFragment>().singleOrNull()?.takeIf { it.adapter.data.size == 2 } }

            // Liking each fan back makes a friend: the new-friend screen opens with the friend's name.
            for (n in 0..1) {
                // Finds the fan by user id because the test doesn't fix the card order. single
                // fails if the card matches no fan.
                val fan = fans.single { it.user_id == (cards.adapter.data[n] as UserInfo).user_id }
                // Likes the card back. Because the fan already follows Gil, this makes them
                // friends and starts the new-friend screen.
                cards.binding.checkButton.performClick()
                val friend = open<GetNewFriendActivity>(await { shadowOf(app).nextStartedActivity })
                assertEquals(fan.nickname, friend.binding.nicknameView.text.toString())
                if (n == 0) {
                    val root = friend.window.decorView
                    // maxOf(…, 1) keeps the bitmap at least 1×1, since createBitmap rejects a zero
                    // width or height when the window hasn't been laid out.
                    Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888).also {
                        root.draw(Canvas(it))
                        File("target/get-new-friend.png").outputStream().use { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }
                    }
                }
                // Nothing typed: no send button; typed and cleared, it goes again; typed, it sends and the screen closes.
                assertTrue(!friend.binding.sendButton.isShown && friend.binding.edit.isShown)
                friend.binding.edit.setText("Hi")
                friend.binding.edit.setText("")
                assertTrue(!friend.binding.sendButton.isShown)
                friend.binding.edit.setText("Hi ${fan.nickname}")
                assertTrue(friend.binding.sendButton.isShown)
                friend.binding.sendButton.performClick()
                // Polls until the send has closed the screen. Returning null means "not yet".
                await { if (friend.isFinishing) true else null }
                // Destroys the finished screen now and drops it from opened. The next like's
                // screen is then the newest entry, and close won't destroy it twice.
                opened.removeAt(opened.size - 1).pause().stop().destroy()
            }

            // Each friend finds Gil's greeting waiting.
            for (fan in fans) {
                // Connects as the fan with her own token so the store is read from her side.
                RongIM.connect(fan.rongyun_token, null)
                // The conversation is keyed by Gil's gened_id, not his user_id. One unread message
                // means exactly the one greeting Gil sent arrived.
                assertEquals(1, InProcessIMStore.get().peekConversation(Conversation.ConversationType.PRIVATE, me.gened_id).unreadMessageCount)
            }
        } finally {
            settings.remove("enableBigWindowMessage")
            asr.remove("open_category_filter")
            // The app also keeps the flag in ConfigValues.cache, so clearing only the server copy
            // would leave the category filter on.
            ConfigValues.cache.remove("open_category_filter")
        }
    }

    /**
     * With the server's fifth new-friend screen (be_friend_popup_type 5), liking a fan back opens it; its topic button
     * lists the server's two greetings, and the one she taps goes into her message.
     */
    @Test
    fun theNewFriendScreensTopicsPutTheTappedGreetingInHerMessage() {
        val settings = BackendStandIn.get().settings()
        settings.addProperty("enableBigWindowMessage", true)
        // The same two greetings are listed for both country keys, so the list is the same
        // whichever key the app reads.
        settings.add("be_friend_popup_greet", com.google.gson.JsonParser.parseString("{\"PH\":[\"Hi there!\",\"Coffee this week?\"],\"IN\":[\"Hi there!\",\"Coffee this week?\"]}"))
        val asr = settings.let { if (!it.has("asr")) it.add("asr", JsonObject()); it.getAsJsonObject("asr") }
        asr.addProperty("open_category_filter", true)
        asr.addProperty("be_friend_popup_type", 5)
        try {
            val me = signUp("5548410", "Ivy")
            val fan = signUp("5548411", "Jon").also { runBlocking { users.getDiamonds(); users.follow(me.user_id, "home", 0, 1, "home") } }
            LoginModel.logout2()
            signUp("5548410", "Ivy")

            open<FragmentActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
            val main = open<MainActivity>(await { shadowOf(app).nextStartedActivity })
            main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
            awaitCalls()
            (main.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment).binding.slotFrameA.performClick()
            val likeYou = open<FragmentActivity>(await { shadowOf(app).nextStartedActivity })
            // Only Jon follows Ivy, so the like-you list must settle at a single card.
            val cards = await { likeYou.supportFragmentManager.fragments.filterIsInstance<CategoryFilterFragment>().singleOrNull()?.takeIf { it.adapter.data.size == 1 } }
            assertEquals(fan.user_id, (cards.adapter.data[0] as UserInfo).user_id)
            cards.binding.checkButton.performClick()
            val friend = open<GetNewFriendActivity2>(await { shadowOf(app).nextStartedActivity })
            // GetNewFriendActivity2 exposes its binding as a general type, so it is cast to reach
            // flTag and edit.
            val screen = friend.binding as app.ui.binding.GetNewFriendBinding
            assertTrue(screen.flTag.isShown)

            screen.flTag.performClick()
            // Waits until the greeting dialog is attached and resumed, so its list exists.
            val topics = await { friend.supportFragmentManager.fragments.filterIsInstance<TipsDialog>().singleOrNull()?.takeIf { it.isResumed } }
            // A short idle lets the list inflate and lay out its rows before their sizes are
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            val list = topics.binding.listView as android.view.ViewGroup
            assertEquals(listOf("Hi there!", "Coffee this week?"), (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.id_0f83).text.toString() })
            // Every row must be shown with a nonzero size, not just present in the hierarchy.
            assertTrue((0 until list.childCount).all { list.getChildAt(it).let { row -> row.isShown && row.width > 0 && row.height > 0 } })
            val root = topics.requireDialog().window!!.decorView
            Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888).also {
                root.draw(Canvas(it))
                File("target/new-friend-topics.png").outputStream().use { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            // Taps the second greeting. The assertion then expects its exact text in the message
            // field, and the dialog gone.
            list.getChildAt(1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(!topics.isAdded)
            assertEquals("Coffee this week?", screen.edit.text.toString())
        } finally {
            settings.remove("enableBigWindowMessage")
            settings.remove("be_friend_popup_greet")
            asr.remove("open_category_filter")
            asr.remove("be_friend_popup_type")
            ConfigValues.cache.remove("open_category_filter")
            // popup type was also cached, so it is cleared alongside the server setting.
            ConfigValues.cache.remove("be_friend_popup_type")
        }
    }
}
