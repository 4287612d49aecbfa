/*
 * Drives the in-app web screen under Robolectric against a backend started once per class. Each
 * test first adds a trust_host setting, refetches the app config and waits for it to change. It
 * then opens BasicWebActivity on a page of that host and finds its LitWebView in the view tree.
 * From there it acts as the page would: it calls the JavaScript interface registered as
 * LitProtocolBridge with a URL-encoded JSON call, or hands links to the view's WebViewClient.
 * Results are checked as toasts, started intents and finishing, read through Robolectric shadows,
 * and endTest waits out each test's requests afterwards.
 */
package com.sylabex.multiple.web

import android.content.Intent
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.endTest
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.TextView
import backend.BackendStandIn
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.party.PartyUserDetailActivity
import com.valdator.app.browser.LitWebView
import com.valdator.app.browser.bridge.protocol.LitProtocolBridge
import java.net.URLEncoder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import okhttp3.OkHttpClient
import com.sylabex.ofo.network.RequestHelper
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's web pages: what a page calls through the JS bridge, and the app links it follows. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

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

    /** No request is running (its callback, which runs on OkHttp's thread here, included). */
    private fun idleCalls() = (RequestHelper.api.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper's tasks due within the next 200 ms of its clock; each call is one
     * settling step for posted UI work such as toasts and started activities.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Depth-first over the view tree, returning the first LitWebView found or null; openPage
     * asserts one exists with !!.
     */
    private fun webViewOf(view: View): LitWebView? = when (view) {
        is LitWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewOf(view.getChildAt(it)) }
        else -> null
    }

    /** Opens a page of a host the server's config trusts (trust_host). */
    private fun openPage(): Pair<BasicWebActivity, LitWebView> {
        // The trusted host goes into the backend's settings before the config fetch below, so the
        // fetched config carries it and the page opened afterwards is on that host.
        BackendStandIn.get().settings().add("trust_host", com.google.gson.Gson().toJsonTree(listOf("h5.partyapp.example")))
        val before = AppConfigManager.getAppConfig()
        AppConfigManager.fetchAppConfig()
        // Polls up to 200 rounds, each about 200 ms of looper time plus 25 ms of real sleep, until
        // getAppConfig returns another object than before and no OkHttp call is running. If that
        // never happens the loop simply ends and the page opens with whatever config there is.
        for (i in 0 until 200) {
            idle()
            if (AppConfigManager.getAppConfig() !== before && idleCalls()) break
            Thread.sleep(25)
        }
        val intent = Intent(app, BasicWebActivity::class.java).putExtra("url", "https://h5.partyapp.example/help")
        val activity = Robolectric.buildActivity(BasicWebActivity::class.java, intent).setup().get()
        return activity to webViewOf(activity.window.decorView)!!
    }

    /** What the page's script does: LitProtocolBridge.invoke with the URL-encoded call. */
    private fun pageCalls(webView: LitWebView, action: String, params: String) {
        // The shadow returns the object the web view registered under the JavaScript name
        // LitProtocolBridge, typed as Object, hence the cast.
        val bridge = shadowOf(webView).getJavascriptInterface("LitProtocolBridge") as LitProtocolBridge
        // The params text is pasted into the JSON unquoted, so it must be JSON itself. For
        // example, showToast with {"text":"Saved"} gives
        // {"method":"cb","action":"showToast","callbackId":"1","params":{"text":"Saved"}}, which
        // is then URL-encoded.
        bridge.invoke(URLEncoder.encode("{\"method\":\"cb\",\"action\":\"$action\",\"callbackId\":\"1\",\"params\":$params}", "UTF-8"))
        idle()
    }

    @Test
    fun pageCallsThroughTheBridgeReachTheApp() {
        val (_, webView) = openPage()
        pageCalls(webView, "showToast", "{\"text\":\"Saved\"}")
        assertEquals("Saved", (ShadowToast.getLatestToast().view as TextView).text.toString())
        // Drops the activities started so far, so nextStartedActivity below returns the one that
        // pushNewWeb starts.
        shadowOf(app).clearNextStartedActivities()
        pageCalls(webView, "pushNewWeb", "{\"url\":\"https://h5.partyapp.example/next\"}")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BasicWebActivity::class.java.name, next.component!!.className)
        assertEquals("https://h5.partyapp.example/next", next.getStringExtra("url"))
        // The page's snake_case target_id has to arrive in the started chat intent as the targetId
        // extra.
        pageCalls(webView, "jumpToChat", "{\"target_id\":\"g9\",\"conversation_type\":1}")
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(OfoConversationActivity::class.java.name, chat.component!!.className)
        assertEquals("g9", chat.getStringExtra("targetId"))
    }

    /** A link the page navigates to, as the web engine hands it to the client (API 24+). */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun appLinksInAPageOpenInsideTheApp() {
        val (activity, webView) = openPage()
        val client = shadowOf(webView).webViewClient
        shadowOf(app).clearNextStartedActivities()
        // A true return means the client handled the link itself and the web view loads nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, link("ofo://ofoproject/user/profile?user_id=5")))
        idle()
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(PartyUserDetailActivity::class.java.name, profile.component!!.className)
        assertEquals("5", profile.getStringExtra("id"))
        // The web checkout's close link ends the page.
        assertTrue(client.shouldOverrideUrlLoading(webView, link("toprizz://thirdpay/close?toprizz_pay=1")))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anExternalSchemeTheConfigAllowsOpensItsAppOrSaysItIsMissing() {
        // Set before openPage so that the config fetch inside it picks up gcash as an allowed
        // external scheme.
        BackendStandIn.get().settings().add("webViewExternalSchemeWhitelist", com.google.gson.Gson().toJsonTree(listOf("gcash")))
        val (_, webView) = openPage()
        val client = shadowOf(webView).webViewClient
        // No app for the scheme on this device: the page's link is kept and the user is told.
        assertTrue(client.shouldOverrideUrlLoading(webView, link("gcash://pay?order=1")))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("GCash"))
        // Registers a resolver for an ACTION_VIEW intent on the same URI; the same link then finds
        // an app and is started instead of toasted.
        val wallet = Intent(Intent.ACTION_VIEW, Uri.parse("gcash://pay?order=1"))
        shadowOf(app.packageManager).addResolveInfoForIntent(wallet, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.wallet"; name = "com.wallet.Pay" }
        })
        shadowOf(app).clearNextStartedActivities()
        assertTrue(client.shouldOverrideUrlLoading(webView, link("gcash://pay?order=1")))
        assertEquals("gcash://pay?order=1", shadowOf(app).nextStartedActivity.dataString)
        // Removes the scheme from the backend's settings so later config fetches in the run don't
        // carry it.
        BackendStandIn.get().settings().remove("webViewExternalSchemeWhitelist")
    }
}
