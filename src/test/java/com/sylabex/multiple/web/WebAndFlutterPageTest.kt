package com.sylabex.multiple.web

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import backend.BackendStandIn
import com.google.gson.Gson
import com.sylabex.bill.PaymentManager
import com.sylabex.config.AppConfigManager
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.ofo.R
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.host.AttachedWebView
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.valdator.app.browser.LitWebView
import com.valdator.app.browser.bridge.protocol.LitProtocolBridge
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.net.URLEncoder
import java.time.Duration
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A web page opened from the mine tab and its bridge calls; a Flutter page and its method channel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [AttachedWebView::class])
class WebAndFlutterPageTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    @After fun end() {
        awaitCalls()
        // Only invite_url is removed; trust_host stays in the settings.
        BackendStandIn.get().settings().remove("invite_url")
        endTest()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Advances the main looper clock, by default 300 ms.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The server's config is fetched again (as the app does at start), then the signed-in user's main screen. */
    private fun mainScreen(phone: String): ActivityController<MainActivity> {
        phoneSignIn(phone)
        // Keeps the current config object so the loop can tell when the fetch has replaced it.
        val before = AppConfigManager.getAppConfig()
        AppConfigManager.fetchAppConfig()
        // Stops when the reference changes (!==), or after 200 rounds of 50 ms looper time plus a
        // 25 ms sleep, without failing.
        for (i in 0 until 200) { idle(50); if (AppConfigManager.getAppConfig() !== before) break; Thread.sleep(25) }
        awaitCalls()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Drops the activities queued while the screen was set up.
        shadowOf(app).clearNextStartedActivities()
        return main
    }

    /**
     * Depth-first search that returns the first LitWebView in child order, or null if the tree has
     * none.
     */
    private fun webViewOf(view: View): LitWebView? = when (view) {
        is LitWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewOf(view.getChildAt(it)) }
        else -> null
    }

    /** What the page's script does: LitProtocolBridge.invoke with the URL-encoded call. */
    private fun pageCalls(webView: LitWebView, action: String, params: String) {
        // The object the web view registered under the name "LitProtocolBridge".
        val bridge = shadowOf(webView).getJavascriptInterface("LitProtocolBridge") as LitProtocolBridge
        // params is inserted as raw JSON. For example, showToast with {"text":"Invited Bo"}
        // becomes {"method":"cb","action":"showToast","callbackId":"1","params":{"text":"Invited
        // Bo"}} before UTF-8 URL encoding.
        bridge.invoke(URLEncoder.encode("{\"method\":\"cb\",\"action\":\"$action\",\"callbackId\":\"1\",\"params\":$params}", "UTF-8"))
        idle()
    }

    @Test
    fun theInvitePageOpensFromTheMineTabAndShowsWhatThePageAsks() {
        val settings = BackendStandIn.get().settings()
        settings.add("trust_host", Gson().toJsonTree(listOf("h5.partyapp.example")))
        // A link without a scheme, used to show that the entry starts nothing.
        settings.addProperty("invite_url", "h5.partyapp.example/invite")
        val main = mainScreen("5545200").get()
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        idle()
        // A link that is not http opens nothing.
        val invite = main.findViewById<View>(R.id.ll_invite_entry)
        invite.performClick()
        idle(600)
        assertNull(shadowOf(app).nextStartedActivity)

        settings.addProperty("invite_url", "https://h5.partyapp.example/invite")
        // The config is fetched again so the app picks up the https link.
        AppConfigManager.fetchAppConfig()
        awaitCalls(); idle()
        invite.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BasicWebActivity::class.java.name, opened.component!!.className)
        // The opened URL gets ?source=mine_tab appended.
        assertEquals("https://h5.partyapp.example/invite?source=mine_tab", opened.getStringExtra("url"))
        val page = Robolectric.buildActivity(BasicWebActivity::class.java, opened).setup().get()
        idle()
        val webView = webViewOf(page.window.decorView)!!
        // Each toast is read right after its own call, so the list shows both calls took effect in
        // order.
        val toasts = listOf("Invited Bo", "Invited Cy").map {
            pageCalls(webView, "showToast", "{\"text\":\"$it\"}")
            (ShadowToast.getLatestToast().view as android.widget.TextView).text.toString()
        }
        assertEquals(listOf("Invited Bo", "Invited Cy"), toasts)
        // The web view was laid out with a nonzero size.
        assertTrue(webView.width > 0 && webView.height > 0)
        // The page asks to be closed: the screen ends.
        pageCalls(webView, "closePage", "{}")
        assertTrue(page.isFinishing)
    }

    @Test
    fun aFlutterPageOpensOnItsEngineAndItsChannelReachesTheApp() {
        val main = mainScreen("5545201")
        // The route arrives as a new intent on the existing main screen.
        main.newIntent(Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/party/like_details"))
        idle()
        val opened = shadowOf(app).nextStartedActivity
        // The failure message carries the top activity and the engine group.
        assertEquals("top " + tracker.ActivityTracker.topActivity() + " engines " + com.sylabex.multiple.flutter.FlutterHelper.engineGroup,
            CustomFlutterActivity::class.java.name, opened?.component?.className)
        // The started intent's route extra contains the like page's route.
        assertTrue(opened.getStringExtra("route")!!.contains(FlutterCons.Route.LIKE_PAGE.route))
        val page = Robolectric.buildActivity(CustomFlutterActivity::class.java, opened).setup().get()
        idle()
        // The page hosts its Flutter view in a fragment tagged "flutter_fragment".
        val fragment = page.supportFragmentManager.findFragmentByTag("flutter_fragment") as FlutterFragment
        assertTrue(fragment.requireView().width > 0 && fragment.requireView().height > 0)

        // The Dart side calls the app's bridge by name, with a JSON argument: two toasts are shown.
        val dart = FlutterEngineCache.getInstance().get("ofo_flutter_engine")!!.dartExecutor
        // Records each channel answer in order: the value on success, the code on error, or
        // "notImplemented".
        val answers = ArrayList<String>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add("success $result") }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers.add("error $errorCode") }
            override fun notImplemented() { answers.add("notImplemented") }
        }
        val toasts = listOf("Liked by Bo", "Liked by Cy").map {
            // The argument is a JSON string, not a map.
            dart.callFromDart(FlutterCons.Channel.MAIN.channelId, MethodCall("toast", "{\"text\":\"$it\"}"), result)
            idle()
            (ShadowToast.getLatestToast().view as android.widget.TextView).text.toString()
        }
        assertEquals(listOf("Liked by Bo", "Liked by Cy"), toasts)
        // A method the bridge has none of is not implemented.
        dart.callFromDart(FlutterCons.Channel.MAIN.channelId, MethodCall("getUserInfo", null), result)
        // Each toast call was answered with the value "success", and getUserInfo got
        // notImplemented.
        assertEquals(listOf("success success", "success success", "notImplemented"), answers)
        // A recharge the app hears is told to the page.
        PaymentManager.updateCoins(120L)
        // The last call the app made to Dart, after the coin update, is checked.
        assertEquals("rechargedSuccessfully", dart.callsToDart().last().method)
        // The page asks to go back: the screen ends.
        dart.callFromDart(FlutterCons.Channel.MAIN.channelId, MethodCall("backToPrePage", null), result)
        idle()
        assertTrue(page.isFinishing)
    }
}
