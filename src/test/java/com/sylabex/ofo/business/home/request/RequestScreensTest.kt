package com.sylabex.ofo.business.home.request

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.MainHomeFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.network.RequestHelper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Friend requests from the home tab's request icon: the badge, accepting and declining. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RequestScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val users get() = RequestHelper.api.create(OfoApiService::class.java)
    private val opened = ArrayList<ActivityController<*>>()

    private fun signUp(phone: String, name: String): UserInfo = runBlocking {
        phoneSignIn(phone)
        val done = users.updateUserInfo(mapOf("nickname" to name, "gender" to "female", "birthdate" to "1998-03-01",
            "photos" to listOf("photo-$phone"), "prefer_meet" to "0", "prefer_age_range" to "18-30"), "")
        LoginModel.updateUserInfo(done.data!!)
        LoginModel.currentUser
    }

    @After fun close() {
        try { opened.reversed().forEach { it.pause().stop().destroy() } } finally {
            awaitCalls(); if (LoginModel.isLoggedIn()) LoginModel.logout2()
        }
    }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        awaitCalls()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    private fun <T : android.app.Activity> open(intent: android.content.Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        idle()
        return controller.get()
    }

    /** Two users like me and visit my profile; then I start the app: the home tab, with the request badge. */
    private fun startWithTwoFans(me: String, fans: List<String>): MainHomeFragment {
        val mine = signUp(me, "Me$me")
        for (phone in fans) {
            signUp(phone, "Fan$phone")
            runBlocking {
                users.getDiamonds()
                users.follow(mine.user_id, "home", 0, 1, "home")
                users.viewHomepage(mine.user_id)
            }
        }
        LoginModel.logout2()
        signUp(me, "Me$me")
        val app = RuntimeEnvironment.getApplication()
        open<FragmentActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val main = open<MainActivity>(shadowOf(app).nextStartedActivity)
        main.findViewById<com.sylabex.ofo.navigtion.tab.NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        idle()
        return main.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment
    }

    private fun shot(activity: android.app.Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun cards(activity: android.app.Activity): List<View> {
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.btn_receive) != null }
    }

    @Test
    fun twoRequestsAreAcceptedAndDeclinedOnTheRequestScreen() {
        val home = startWithTwoFans("5530200", listOf("5530201", "5530202"))
        assertEquals("2", home.binding.countText.text.toString())
        home.binding.coverView.performClick()
        val requests = open<RequestActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        shot(requests, "requests")
        assertEquals(2, cards(requests).size)
        // Accept one: the two are friends; decline the other: the request is withdrawn.
        cards(requests)[0].findViewById<View>(R.id.btn_receive).performClick()
        idle()
        assertEquals(1, cards(requests).size)
        cards(requests)[0].findViewById<View>(R.id.btn_decline).performClick()
        idle()
        assertEquals(0, cards(requests).size)
        val left = runBlocking { users.getNewFriendApplications() }.data!!
        assertEquals(0, left.new_application)
    }
}
