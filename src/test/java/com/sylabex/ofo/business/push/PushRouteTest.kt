package com.sylabex.ofo.business.push

import android.content.Intent
import android.os.Looper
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
import com.sylabex.party.PartyUserDetailActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    private val app get() = RuntimeEnvironment.getApplication()

    private fun opened(): Intent? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return shadowOf(app).nextStartedActivity
    }

    /** The in-app banner of a "notification_capability" push, tapped. */
    private fun tapBanner(route: String, bean: NotificationCapabilityBean.() -> Unit = {}): Intent? {
        NotificationRouter(NotificationCapabilityBean(route = route).apply(bean)).onAction()
        return opened()
    }

    @Test
    fun bannerRoutesOpenTheirScreens() {
        val profile = tapBanner("ofo://ofoproject/user/profile") { user_id = "42"; source = "banner" }!!
        assertEquals(PartyUserDetailActivity::class.java.name, profile.component!!.className)
        assertEquals("42", profile.getStringExtra("id"))
        val chat = tapBanner("ofo://ofoproject/chat/room") { gened_id = "g7" }!!
        assertEquals(OfoConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("g7", chat.getStringExtra("targetId"))
        assertEquals("private", chat.getStringExtra("ConversationType"))
        val group = tapBanner("ofo://ofoproject/chat/groupRoom") { group_id = "f1" }!!
        assertEquals("group", group.getStringExtra("ConversationType"))
        // A chat route without whom to talk to opens nothing.
        assertNull(tapBanner("ofo://ofoproject/chat/room"))
    }

    @Test
    fun friendRequestRouteOpensTheRequestListTheConfigChooses() {
        val route = "ofo://ofoproject/main?friend_request=1&page=im"
        assertEquals(RequestActivity::class.java.name, tapBanner(route)!!.component!!.className)
        ConfigValues.putBoolean("my_likes_tab", true)
        assertEquals(RequestNewActivity::class.java.name, tapBanner(route)!!.component!!.className)
        ConfigValues.cache.remove("my_likes_tab")
    }

    @Test
    fun pushOpenedMainScreenFollowsItsRoute() {
        val users = RequestHelper.api.create(OfoApiService::class.java)
        runBlocking {
            users.getSmsCode(mapOf("zone" to "1", "phone" to "5550300"))
            val code = BackendStandIn.get().smsCode("1", "5550300")
            LoginModel.updateUserInfo(users.phoneLogin(mapOf("zone" to "1", "phone" to "5550300", "code" to code)).data!!)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        opened()
        shadowOf(app).clearNextStartedActivities()
        fun push(route: String): Intent? {
            main.newIntent(Intent(app, MainActivity::class.java).putExtra("route", route))
            return opened()
        }
        val profile = push("ofo://ofoproject/user/profile?user_id=9")!!
        assertEquals(PartyUserDetailActivity::class.java.name, profile.component!!.className)
        assertEquals("9", profile.getStringExtra("id"))
        assertEquals("deeplink", profile.getStringExtra("source"))
        assertEquals(FriendListActivity::class.java.name, push("ofo://ofoproject/user/contact?type=1")!!.component!!.className)
        val web = push("ofo://ofoproject/h5?url=https%3A%2F%2Fh5.partyapp.example%2Fevent")!!
        assertEquals(BasicWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.partyapp.example/event", web.getStringExtra("url"))
        val chat = push("ofo://ofoproject/chat/room?gened_id=g8")!!
        assertEquals(OfoConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("g8", chat.getStringExtra("targetId"))
        // An /h5 route to anything but a web address opens nothing.
        assertNull(push("ofo://ofoproject/h5?url=javascript%3Aalert(1)"))
    }
}
