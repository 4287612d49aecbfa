package com.sylabex.ofo.util

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.google.gson.Gson
import com.valdator.app.browser.LitWebView
import com.valdator.app.browser.bridge.protocol.LitProtocolBridge
import java.net.URLEncoder
import com.sylabex.ofo.business.push.OfoFirebaseService
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.navigtion.tab.NaviTabView
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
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
import org.robolectric.shadows.ShadowToast

/** The day's log goes to the server when a web page submits feedback and when the server asks for it ("get_log" push). */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    companion object {
        /**
         * Started once for the class; each test reaches it through BackendStandIn.get().
         */
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    /**
     * After each test no request, open screen or signed-in user carries over.
     */
    @After fun end() = endTest()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Moves the main looper's clock on by 300 ms and runs whatever falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Waits until the server's logs of the user hold what [done] asks for; returns them. */
    private fun logsOf(user: String, done: (List<JsonObject>) -> Boolean): List<JsonObject> {
        // Up to 200 rounds, each with 300 ms of looper time and 25 ms of real sleep, so work done
        // off the main looper has real time to reach the server.
        for (i in 0 until 200) {
            idle()
            val logs = BackendStandIn.get().logs(user)
            if (done(logs)) return logs
            Thread.sleep(25)
        }
        // On a time-out the failure shows what the server held.
        throw AssertionError("server holds " + BackendStandIn.get().logs(user))
    }

    /**
     * Keeps only the day-log uploads.
     */
    private fun days(logs: List<JsonObject>) = logs.filter { it.has("filedate") }

    /**
     * Searches the view tree depth first and returns the first LitWebView, or null if there is
     * none.
     */
    private fun webViewOf(view: View): LitWebView? = when (view) {
        is LitWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewOf(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theDaysLogReachesTheServerFromTheFeedbackOfAPageAndOnTheServersAsking() {
        val settings = BackendStandIn.get().settings()
        // The settings change before fetchAppConfig reads them, so the app's config holds the
        // trusted host and the invite address.
        settings.add("trust_host", Gson().toJsonTree(listOf("h5.partyapp.example")))
        settings.addProperty("invite_url", "https://h5.partyapp.example/invite")
        val me = phoneSignIn("5545300")
        AppConfigManager.fetchAppConfig()
        awaitCalls(); idle()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        LogUtils.logInfo("Feedback", "first line")
        LogUtils.logInfo("Feedback", "second line")
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        idle()
        // With older intents cleared, nextStartedActivity is the page the invite entry starts.
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<View>(R.id.ll_invite_entry).performClick()
        val page = Robolectric.buildActivity(BasicWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val webView = webViewOf(page.window.decorView)!!
        // The object the page's JavaScript calls, registered under that name.
        val bridge = shadowOf(webView).getJavascriptInterface("LitProtocolBridge") as LitProtocolBridge
        // The page's engine fails a load (as it tells the page's client): the failure goes to the day's log.
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://h5.partyapp.example/invite/rules")
        // The bridge takes its message as URL-encoded JSON; the trace id ties the feedback record
        // to this call.
        fun feedback(trace: String) = bridge.invoke(URLEncoder.encode(
            "{\"method\":\"cb\",\"action\":\"submitFeedbackUploadLog\",\"callbackId\":\"1\",\"params\":{\"trace_id\":\"$trace\"}}", "UTF-8"))

        // The server's switch turns the page's log upload off: nothing is sent.
        ConfigValues.putBoolean("feedback_upload_log", false)
        // With the switch off, t0 must not reach the server; the last check of this part lists
        // only t1.
        feedback("t0")
        idle()
        // With the cached value gone, the switch no longer blocks, and t1 uploads.
        ConfigValues.cache.remove("feedback_upload_log")
        feedback("t1")
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // Waits for both the day log and the feedback record.
        val sent = logsOf(me.user_id) { logs -> days(logs).isNotEmpty() && logs.any { it.has("trace_id") } }
        // single also shows that t0 sent no day log.
        val day = days(sent).single()
        assertEquals(today, day.get("filedate").asString)
        assertEquals(me.user_id, day.get("unionid").asString)
        assertTrue(day.get("text").asString.contains("first line"))
        assertTrue(day.get("text").asString.contains("second line"))
        assertTrue(day.get("text").asString.contains("LitWebError_level: received_error_http , reason: -2_net::ERR_NAME_NOT_RESOLVED , url: https://h5.partyapp.example/invite/rules"))
        assertEquals(listOf("t1"), sent.filter { it.has("trace_id") }.map { it.get("trace_id").asString })

        // The server asks for a day with no log file: nothing is sent; then for today's, which is sent again.
        fun push(day: String) = Robolectric.buildService(OfoFirebaseService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("type" to "cmd", "action" to "get_log", "target_date" to day), null))
        // A day without a log file uploads nothing, so only today's entries are counted below.
        push("2020-01-01")
        push(today)
        val both = logsOf(me.user_id) { logs -> days(logs).size >= 2 }
        // The first upload comes from the feedback and the second from the push.
        assertEquals(listOf(today, today), days(both).map { it.get("filedate").asString })
        // The invite address comes off the shared settings before the next test.
        BackendStandIn.get().settings().remove("invite_url")
    }
}
