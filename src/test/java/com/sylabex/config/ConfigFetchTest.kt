package com.sylabex.config

import android.os.Looper
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.endTest
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginFragment
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.sylabex.OfoApp
import com.sylabex.StartupDelayedTasks
import com.google.gson.JsonObject
import com.sylabex.multiple.web.WebFetcher
import java.io.File

/** The app's settings come from the server (home/settings), and the screens follow them. */
@RunWith(RobolectricTestRunner::class)
class ConfigFetchTest {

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

    private fun fetchWith(key: String, value: Boolean) {
        BackendStandIn.get().settings().addProperty(key, value)
        val before = AppConfigManager.getAppConfig()
        AppConfigManager.fetchAppConfig()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (AppConfigManager.getAppConfig() !== before && idleCalls()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun phoneSignInRowFollowsTheServersSetting() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val login = activity.supportFragmentManager.fragments.single { it is LoginFragment }
        val phoneRow = login.requireView().findViewById<View>(R.id.phone_login)
        fetchWith("enablePhoneLogin", false)
        assertFalse(phoneRow.isShown)
        fetchWith("enablePhoneLogin", true)
        assertTrue(phoneRow.isShown)
    }

    private fun <T> await(get: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun theServersVariableConfigurationsGuideTheProfileBio() {
        val guides = mapOf("bio_guide_language" to listOf("Say hi", "Tell a story"))
        BackendStandIn.get().variables().add("bio", com.google.gson.Gson().toJsonTree(guides))
        val before = StrategyConfigManager.getVariableConfigurations()
        StrategyConfigManager.refreshStrategy()
        await { StrategyConfigManager.variableConfigurations.takeIf { it !== before } }
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val page = await { screen.supportFragmentManager.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()?.takeIf { it.isResumed } }
        assertEquals("Say hi\nTell a story", page.binding.nameText.hint.toString())
        BackendStandIn.get().variables().remove("bio")
    }

    /** The app's start fetches the offline web pages the server publishes: it keeps each, and drops the one it no longer lists. */
    @Test
    fun theStartKeepsTheOfflinePagesTheServerPublishes() {
        fun page(name: String, md5: String) = JsonObject().apply { addProperty("r_id", name); addProperty("name", name); addProperty("md5", md5) }
        val published = BackendStandIn.get().offlinePages()
        published.add(page("faq", "m1"))
        published.add(page("invite", "m2"))
        // A page an earlier start kept on the phone, which the server no longer publishes.
        val old = File(WebFetcher.path, "old/index.html").apply { parentFile!!.mkdirs(); writeText("<html></html>") }
        WebFetcher.cacheStore.putString("/old/index.html", "{\"name\":\"old\",\"md5\":\"m0\"}")
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup()
        // The start's deferred steps follow the ads SDK's start, which needs Play services (absent on this phone):
        // the run calls what the SDK's completion calls.
        StartupDelayedTasks(app as OfoApp).onInitFinished()
        // The page the server dropped goes last (its folder, then its entry).
        await { true.takeUnless { WebFetcher.cacheStore.containsKey("/old/index.html") } }
        assertFalse(old.parentFile!!.exists())
        assertTrue(WebFetcher.cacheStore.getString("/faq/index.html", "").contains("\"md5\":\"m1\""))
        assertTrue(WebFetcher.cacheStore.getString("/invite/index.html", "").contains("\"md5\":\"m2\""))
        while (published.size() > 0) published.remove(0)
    }
}
