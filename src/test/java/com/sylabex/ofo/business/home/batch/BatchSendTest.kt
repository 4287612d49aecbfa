/*
 * Exercises the home tab's batch-request offer under Robolectric. Settings on the backend enable
 * batch sending of two requests for 20 diamonds after two swipes and put the batch button on the
 * home tab. Four candidates and then the current user are signed up; the app is launched from its
 * launcher intent, and the main screen from the activity that intent starts. Two passes open the
 * offer dialog, its title starts the sending page, and a second try with too few diamonds is
 * refused with a toast. The finally block removes every setting the test added, even when an
 * assertion fails.
 */
package com.sylabex.ofo.business.home.batch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.HomeFragment
import com.sylabex.ofo.business.home.MainHomeFragment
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
import org.robolectric.shadows.ShadowToast

/** Batch requests from the home tab: the offer after a few swipes, the requests sent, and the next batch refused for too few diamonds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BatchSendTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)
    private var main: ActivityController<MainActivity>? = null

    /**
     * Signs up a woman with the photo photo-<phone>, meet preference 0 and age range 18-30, and
     * returns her user_id.
     */
    private fun signUp(phone: String, name: String): String =
        namedSignIn(phone, name, "gender" to "female", "photos" to listOf("photo-$phone"), "prefer_meet" to "0", "prefer_age_range" to "18-30").user_id

    /**
     * Walks the tree level by level: each step maps a level to all its children, and ifEmpty ends
     * the sequence at the first empty level. Flatten gives the root first, then each depth in
     * order; a layout holding two TextViews yields layout, text1, text2.
     */
    private fun views(root: View): List<View> =
        generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.children?.toList() ?: emptyList() }.ifEmpty { null } }.flatten().toList()

    private fun shot(window: android.view.Window, name: String) {
        val root = window.decorView
        // maxOf with 1 keeps createBitmap from throwing on a window that is not laid out yet.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/batch-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After fun close() {
        awaitCalls()
        // finally runs endTest even if tearing down throws; main is null when the test failed
        // before building it.
        try { main?.pause()?.stop()?.destroy() } finally { endTest() }
    }

    @Test
    fun afterTwoSwipesTheOfferSendsTwoRequestsAndTheNextBatchIsRefusedForTooFewDiamonds() {
        val settings = BackendStandIn.get().settings()
        // request_times 2 and consume_diamonds 20 give the two requests for 20 diamonds asserted
        // below, and slide_times 2 is the number of passes before the offer.
        val batch = JsonObject().apply {
            addProperty("is_batch_send", true); addProperty("request_times", 2); addProperty("consume_diamonds", 20); addProperty("slide_times", 2)
        }
        settings.add("batch_send_requests", batch)
        // asr may be absent from the settings, so it is created before home_button_1 is put in it.
        if (!settings.has("asr")) settings.add("asr", JsonObject())
        settings.getAsJsonObject("asr").addProperty("home_button_1", "batch_friend_request")
        try {
            // Phones 5548201 to 5548204 become the candidates; Bea signs up last and stays signed
            // in as the user under test.
            for (n in 1..4) signUp("554820$n", "Batch$n")
            signUp("5548200", "Bea")
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // The launcher class is read from the launch intent and built as a FragmentActivity;
            // idling ten seconds lets it start MainActivity, whose intent is awaited next.
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup()
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
            main = Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup()
            val activity = main!!.get()
            activity.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
            awaitCalls()
            val mainHome = activity.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment
            // Waits for a single HomeFragment holding more than three cards; before any pass, the
            // batch button must still be hidden.
            val home = await { mainHome.childFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull()?.takeIf { it.adapter.data.size > 3 } }
            assertEquals(View.GONE, home.binding.batchLike1.visibility)

            // Two passes, then the offer: two requests for 20 of the day's 30 diamonds.
            val passed = ArrayList<String>()
            repeat(2) {
                // Records the card on top before each pass so the sent list can be checked to
                // exclude it.
                passed.add((home.adapter.data[home.currentPosition] as UserInfo).user_id)
                home.binding.deleteLayout.performClick()
                awaitCalls()
            }
            var offer = await { home.childFragmentManager.fragments.filterIsInstance<BatchSendDialog>().singleOrNull() }
            shot(offer.dialog!!.window!!, "offer")
            assertTrue(offer.binding.titleView.isShown)
            offer.binding.titleView.performClick()
            val sending = Robolectric.buildActivity(BatchSendActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
            awaitCalls()
            shot(sending.window, "sending")
            val sent = sending.adapter.data.map { (it as UserInfo).user_id }
            assertEquals(2, sent.size)
            assertTrue(sent.none { it in passed })
            // The day's 30 minus the 20 spent leaves 10.
            assertEquals(10L, LoginModel.currentUser.diamonds)

            // The offer is now a button on the home tab; with 10 diamonds left the app refuses the next batch.
            assertEquals(View.VISIBLE, home.binding.batchLike1.visibility)
            home.binding.batchLike1.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single fails if the click opened no dialog or more than one.
            offer = home.childFragmentManager.fragments.filterIsInstance<BatchSendDialog>().single()
            offer.binding.titleView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The toast's words are read from every TextView in its view and joined; with one
            // TextView, this is its text alone.
            assertEquals("Not enough diamonds", views(ShadowToast.getLatestToast().view!!).filterIsInstance<TextView>().joinToString { it.text })
            // No activity was started, so the sending page did not open.
            assertTrue(shadowOf(app).nextStartedActivity == null)
            // iconView dismisses the dialog.
            offer.binding.iconView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(home.childFragmentManager.fragments.none { it is BatchSendDialog })
        } finally {
            // Removes the settings and the cached value added above so later tests start without
            // the batch offer.
            settings.remove("batch_send_requests")
            settings.getAsJsonObject("asr").remove("home_button_1")
            ConfigValues.cache.remove("home_button_1")
            com.facebook.appevents.cloudbridge.d_2.E("home_batch_send_tip", false)
        }
    }
}
