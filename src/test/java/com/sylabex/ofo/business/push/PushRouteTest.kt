/*
 * Robolectric tests of routing from pushes. Each test starts a route from one of four places and
 * checks the Intent it starts: a FCM data push with type notification_capability whose banner is
 * tapped, a FCM push with a notification part that posts a system notification, a direct
 * NotificationRouter call, or a "route" extra delivered to a running MainActivity through
 * newIntent. opened() idles the main looper and takes the next started Intent, so every check sees
 * only what the last step launched. The backend is started once for the class, and some routes
 * load a party, family or profile from it before their screen opens.
 */
package com.sylabex.ofo.business.push

import android.app.Notification
import android.app.NotificationManager
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.endTest
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import backend.BackendStandIn
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.NotificationCapabilityBean
import com.sylabex.ofo.business.timeline.FriendListActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.NotificationDialog
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.entity.PartyRoom
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import okhttp3.OkHttpClient
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tapped push or in-app banner opens the screen its route names. */
@RunWith(RobolectricTestRunner::class)
class PushRouteTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /** The requests a test started end here (with their callbacks), not in the next test. */
    @After
    fun awaitRequests() = endTest()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each call removes the Intent it returns; null means nothing was started during the 200 ms of
     * idling.
     */
    private fun opened(): Intent? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return shadowOf(app).nextStartedActivity
    }

    /** A signed-in user on the main screen. */
    private fun mainScreen(phone: String): ActivityController<MainActivity> {
        val users = RequestHelper.api.create(OfoApiService::class.java)
        runBlocking {
            phoneSignIn(phone)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        opened()
        shadowOf(app).clearNextStartedActivities()
        return main
    }

    /** A "notification_capability" push arrives (FCM); the in-app banner it shows is tapped. */
    private fun tapBanner(data: Map<String, String>): Intent? {
        Robolectric.buildService(OfoFirebaseService::class.java).create().get()
            .onMessageReceived(RemoteMessage(data + ("type" to "notification_capability"), null))
        shadowOf(Looper.getMainLooper()).idle()
        val banner = ShadowDialog.getShownDialogs().filterIsInstance<NotificationDialog>().last().contentView!!
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        return opened()
    }

    @Test
    fun pushBannerRoutesOpenTheirScreens() {
        mainScreen("5520301")
        // With a banner push, the route's parameters come as separate data keys rather than a
        // query string, and user_id reaches the profile as its "id" extra.
        val profile = tapBanner(mapOf("route" to "ofo://ofoproject/user/profile", "user_id" to "42", "source" to "banner"))!!
        assertEquals(PartyUserDetailActivity::class.java.name, profile.component!!.className)
        assertEquals("42", profile.getStringExtra("id"))
        val chat = tapBanner(mapOf("route" to "ofo://ofoproject/chat/room", "gened_id" to "g7"))!!
        assertEquals(OfoConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("g7", chat.getStringExtra("targetId"))
        // The conversation type is passed as a lowercase string: a gened_id gives "private" and a
        // group_id gives "group".
        assertEquals("private", chat.getStringExtra("ConversationType"))
        val group = tapBanner(mapOf("route" to "ofo://ofoproject/chat/groupRoom", "group_id" to "f1"))!!
        assertEquals("group", group.getStringExtra("ConversationType"))
        // A chat route without whom to talk to opens nothing.
        assertNull(tapBanner(mapOf("route" to "ofo://ofoproject/chat/room")))
    }

    @Test
    fun aSystemPushNotificationOpensTheScreenItsRouteNames() {
        val notifications = app.getSystemService(NotificationManager::class.java)
        // cancelAll first, so that single() finds exactly the notification this push posted. The
        // PendingIntent's saved Intent is read without being sent.
        fun tapped(route: String): Intent {
            notifications.cancelAll()
            Robolectric.buildService(OfoFirebaseService::class.java).create().get()
                .onMessageReceived(RemoteMessage(mapOf("route" to route), RemoteMessage.Notification("Ann", "Hi", null)))
            shadowOf(Looper.getMainLooper()).idle()
            val posted = shadowOf(notifications).allNotifications.single()
            return shadowOf(posted.contentIntent).savedIntent
        }
        // 5520302 only supplies a real user_id; 5520303, signed in last, is the receiver.
        val other = phoneSignIn("5520302").user_id
        phoneSignIn("5520303")
        val profile = tapped("ofo://ofoproject/user/profile?user_id=$other")
        assertEquals(PartyUserDetailActivity::class.java.name, profile.component!!.className)
        assertEquals(other, profile.getStringExtra("id"))
        // The tapped notification's page opens on that user's profile.
        val page = Robolectric.buildActivity(PartyUserDetailActivity::class.java, profile).setup()
        awaitCalls()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The fragment being resumed while the activity is not finishing shows that the profile
        // loaded for that id and the page did not close itself.
        assertTrue(page.get().detailFragment!!.isResumed && !page.get().isFinishing)
        // The page is torn down before the next tapped call, so it does not take part in the
        // following route.
        page.pause().stop().destroy()
        // A route without the id it needs opens the main screen.
        assertEquals(MainActivity::class.java.name, tapped("ofo://ofoproject/user/profile").component!!.className)
    }

    @Test
    fun twoChatPushesFromTwoUsersEachOpenTheirOwnChat() {
        // Notifications are cleared first, so only the two posted below are searched.
        val notifications = app.getSystemService(NotificationManager::class.java)
        notifications.cancelAll()
        val senders = listOf(namedSignIn("5520304", "Ann"), namedSignIn("5520305", "Ben"))
        phoneSignIn("5520306")
        for (sender in senders) {
            Robolectric.buildService(OfoFirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(
                mapOf("route" to "ofo://ofoproject/chat/room?gened_id=${sender.gened_id}"), RemoteMessage.Notification(sender.nickname, "Hi", null)))
            // A moment passes between the pushes (a notification's id is the clock's).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        for (sender in senders) {
            // Each notification is found by its title, which is the sender's nickname. send()
            // fires its PendingIntent, and opened() picks up the chat it starts.
            shadowOf(notifications).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == sender.nickname }.contentIntent.send()
            val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, opened()).setup().get()
            assertEquals(sender.gened_id, chat.targetId)
            // The title may be filled in after the screen opens, so the loop waits until it equals
            // the sender's nickname.
            await { chat.binding.titleText.text.toString().takeIf { it == sender.nickname } }
        }
    }

    @Test
    fun friendRequestRouteOpensTheRequestListTheConfigChooses() {
        fun opens(): String? {
            // The router is called directly, with no push or banner, so only the route and the
            // config flag decide which screen opens.
            NotificationRouter(NotificationCapabilityBean(route = "ofo://ofoproject/main?friend_request=1&page=im")).onAction()
            return opened()?.component?.className
        }
        assertEquals(RequestActivity::class.java.name, opens())
        // With my_likes_tab true the same route picks RequestNewActivity; the key is then removed
        // from the cache so the flag is unset again.
        ConfigValues.putBoolean("my_likes_tab", true)
        assertEquals(RequestNewActivity::class.java.name, opens())
        ConfigValues.cache.remove("my_likes_tab")
    }

    @Test
    fun pushOpenedMainScreenFollowsItsRoute() {
        val main = mainScreen("5520300")
        fun push(route: String): Intent? {
            // The route is delivered to the MainActivity already running, the same way an opened
            // push reaches it.
            main.newIntent(Intent(app, MainActivity::class.java).putExtra("route", route))
            return opened()
        }
        val profile = push("ofo://ofoproject/user/profile?user_id=9")!!
        assertEquals(PartyUserDetailActivity::class.java.name, profile.component!!.className)
        assertEquals("9", profile.getStringExtra("id"))
        // Routes that come through MainActivity mark the profile with source "deeplink"; the
        // banner test above passed "banner" in its data.
        assertEquals("deeplink", profile.getStringExtra("source"))
        assertEquals(FriendListActivity::class.java.name, push("ofo://ofoproject/user/contact?type=1")!!.component!!.className)
        // The url parameter is percent-decoded before it becomes the "url" extra.
        val web = push("ofo://ofoproject/h5?url=https%3A%2F%2Fh5.partyapp.example%2Fevent")!!
        assertEquals(BasicWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.partyapp.example/event", web.getStringExtra("url"))
        // A room route enters the room first (the route's interceptor), then opens its screen.
        val open = runBlocking { RequestHelper.api.create(com.sylabex.party.PartyApi::class.java).createParty(mapOf("name" to "Push room")) }.data!!
        main.newIntent(Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/party/room?party_id=${open.id}"))
        val room = com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }
        assertEquals(PartyChatActivity::class.java.name, room.component!!.className)
        assertEquals(open.id, (room.extras!!.get("data") as PartyRoom).id)
        // Clears the party session the room route opened before the next route runs.
        com.sylabex.party.PartyModel.getInstance().clearSession()
        val chat = push("ofo://ofoproject/chat/room?gened_id=g8")!!
        assertEquals(OfoConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("g8", chat.getStringExtra("targetId"))
        // An /h5 route to anything but a web address opens nothing.
        assertNull(push("ofo://ofoproject/h5?url=javascript%3Aalert(1)"))
        // A family's link loads the family and opens its page.
        val family = runBlocking { RequestHelper.api.create(com.sylabex.family.FamilyApi::class.java).createFamily(mapOf("name" to "Walkers", "intro" to "We walk")) }.data!!.family!!
        main.newIntent(Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/family/room?family_id=${family.id}"))
        val page = com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }
        assertEquals(com.sylabex.family.FamilyDetailActivity::class.java.name, page.component!!.className)
        assertEquals("Walkers", (page.getSerializableExtra("key") as com.sylabex.family.Family).name)
        assertEquals("deeplink", page.getStringExtra("source"))
    }
}
