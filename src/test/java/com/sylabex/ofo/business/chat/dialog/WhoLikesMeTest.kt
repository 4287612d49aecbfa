package com.sylabex.ofo.business.chat.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.ChatListFragment
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.closeCheckIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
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

/** The who-likes-me popup on the chat tab: the open requests' avatars; viewing them opens the requests, and the popup stays away for the day. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WhoLikesMeTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)
    /**
     * Controllers of the activities started through open, kept so close and the test's second pass
     * can pause, stop and destroy them in reverse order.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** A user who filled her profile at sign-up (two photos, a bio): the main screen asks only a user who left most of it out to verify herself first, and the chat tab holds its popups back while that prompt shows. */
    private fun signUp(phone: String, name: String): String =
        namedSignIn(phone, name, "gender" to "female", "photos" to listOf("photo-$phone", "photo2-$phone"), "bio" to "Hi, I'm $name",
            "prefer_meet" to "0", "prefer_age_range" to "18-30").user_id

    /**
     * Builds whichever activity class the intent's component names, runs setup (create, start,
     * resume) and waits for pending calls. The cast to T is unchecked, so a wrong type argument
     * fails only where the caller uses the result.
     */
    private fun <T : android.app.Activity> open(intent: android.content.Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        opened.add(controller)
        awaitCalls()
        return controller.get()
    }

    /** The launcher, then the main screen's chat tab. */
    private fun chatTab(): ChatListFragment {
        // The app's own launch intent opens the launcher activity first. Idling the main looper
        // for ten seconds lets its delayed work run and start the next screen, which await then
        // returns for open to build as MainActivity.
        open<FragmentActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val main = open<MainActivity>(await { shadowOf(app).nextStartedActivity })
        closeCheckIn(main)
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        awaitCalls()
        // single() fails the test unless the main screen holds exactly one ChatListFragment after
        // the tab click.
        return main.supportFragmentManager.fragments.filterIsInstance<ChatListFragment>().single()
    }

    @After fun close() {
        awaitCalls()
        // The finally makes endTest run even when tearing down an activity throws.
        try { opened.reversed().forEach { it.pause().stop().destroy() } } finally { endTest() }
    }

    @Test
    fun twoLikesShowInThePopupAndViewingThemOpensTheRequestsOncePerDay() {
        // Adds an asr object to the backend's settings if it has none, then sets
        // open_request_guide on it. The finally block removes the flag again, from the backend and
        // from ConfigValues.cache, so later tests read the default.
        val asr = BackendStandIn.get().settings().let { if (!it.has("asr")) it.add("asr", JsonObject()); it.getAsJsonObject("asr") }
        asr.addProperty("open_request_guide", true)
        try {
            val me = signUp("5548300", "Wendy")
            for (phone in listOf("5548301", "5548302")) {
                signUp(phone, "Fan$phone")
                // Each fan, as the signed-in user, calls getDiamonds and then follows Wendy from
                // home; two fans give the count of 2 checked below.
                runBlocking { users.getDiamonds(); users.follow(me, "home", 0, 1, "home") }
            }
            // Signing out and in again as Wendy makes her the current user, so the chat tab reads
            // the follows the two fans made.
            LoginModel.logout2()
            signUp("5548300", "Wendy")

            val chats = chatTab()
            // Waits until the popup is the only WhoLikesMeDialogFragment among the chat tab's
            // child fragments.
            val popup = await { chats.childFragmentManager.fragments.filterIsInstance<WhoLikesMeDialogFragment>().singleOrNull() }
            awaitCalls()
            val root = popup.dialog!!.window!!.decorView
            // Draws the popup's window into a bitmap of at least 1×1, because createBitmap rejects
            // a zero size, and saves it as target/who-likes-me.png.
            Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888).also {
                root.draw(Canvas(it))
                File("target/who-likes-me.png").outputStream().use { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            assertEquals("Have view who like me: 2 Them", (popup.binding.pagerView as TextView).text.toString())
            // With two likes the banner and extra views show, and the info row and aux views stay
            // hidden.
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
                listOf<Any>(popup.binding.bannerView, popup.binding.extraView, popup.binding.infoRowView, popup.binding.auxView).map { (it as View).visibility })

            // Viewing them opens the request screen with the two; the popup is gone.
            popup.binding.subtitleView.performClick()
            val requests = open<RequestActivity>(await { shadowOf(app).nextStartedActivity })
            val list = requests.window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
            // Counts only the rows laid out as the list's children that hold a btn_receive, so
            // both requests must be bound on screen.
            assertEquals(2, (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.btn_receive) != null })
            assertTrue(chats.childFragmentManager.fragments.none { it is WhoLikesMeDialogFragment })

            // Opened again the same day, the chat tab doesn't ask: no popup though the two still wait.
            opened.reversed().forEach { it.pause().stop().destroy() }
            // Clearing the list after the teardown keeps close from destroying these controllers a
            // second time.
            opened.clear()
            val again = chatTab()
            // One more idle second gives a popup the time it would need to appear before the
            // check.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            assertTrue(again.childFragmentManager.fragments.none { it is WhoLikesMeDialogFragment })
        } finally {
            asr.remove("open_request_guide")
            ConfigValues.cache.remove("open_request_guide")
        }
    }
}
