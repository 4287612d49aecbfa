/*
 * Checks the account gates outside payment: a ban at phone sign-in, a ban result code while signed
 * in, an age limit by country, a forced update and required certification. Server behaviour
 * changes through backend.settings(), and serverSetting refetches app config so the app sees the
 * change. Asynchronous work is pumped by idleUntil, which polls a condition and gives up silently,
 * so the assertion after each wait reports any timeout. Users are created by signIn through the
 * app's own API calls and signed out again before the screen under test runs.
 */
package com.sylabex.ofo.business.login

import android.content.Intent
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.endTest
import app.common.DispatchTask
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.home.authentication.AuthConstants
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity
import com.sylabex.ofo.business.user.MyMinorAgeLimitActivity
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowAlertDialog

/** The gates that are not payment: a banned account, a minor in a country with an age limit, a forced update. */
@RunWith(RobolectricTestRunner::class)
class AccountGateTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class, so users and settings persist between tests here.
            BackendStandIn.start()
        }
    }

    /** The requests a test started end here (with their callbacks), not in the next test. */
    @After
    fun awaitRequests() = endTest()

    /** No request is running (its callback, which runs on OkHttp's thread here, included). */
    private fun idleCalls() = (RequestHelper.api.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0

    /**
     * Read on each use because Robolectric replaces the application for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()
    /**
     * Builds a service from RequestHelper.api each time, so its calls go through the current
     * session.
     */
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)

    /**
     * Up to 200 rounds, each running 50 ms of main-looper time and then sleeping 25 ms of real
     * time. The real sleep gives OkHttp's threads time to answer, since idling the looper doesn't
     * wait for them. It returns at the first round where done() holds, or after the last round
     * with no error.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** A phone signs in through the app's own calls; the server holds it as a user from then on. */
    private fun signIn(phone: String, zone: String = "1"): UserInfo = runBlocking {
        users.getSmsCode(mapOf("zone" to zone, "phone" to phone))
        // The backend records the code it issued for the zone and phone, so the login uses it
        // directly. data!! throws if the login gives no user.
        val user = users.phoneLogin(mapOf("zone" to zone, "phone" to phone, "code" to backend.smsCode(zone, phone))).data!!
        // Makes the returned user the app's signed-in user, so later calls carry her session.
        LoginModel.updateUserInfo(user)
        user
    }

    /**
     * Reads the "title" argument of the first EmailTipDialogFragment. It is null while none is
     * shown, which suits idleUntil.
     */
    private fun banNotice(activity: FragmentActivity): CharSequence? = activity.supportFragmentManager.fragments
        .filterIsInstance<EmailTipDialogFragment>().firstOrNull()?.arguments?.getCharSequence("title")

    /** The server's settings as the app fetches them (home/settings). */
    private fun serverSetting(key: String, value: Any) {
        // Gson turns the value into JSON, for example mapOf("MY" to 18) into {"MY":18}.
        // JsonObject.add replaces any existing member with that key.
        backend.settings().add(key, com.google.gson.Gson().toJsonTree(value))
        // The old config is compared by identity, so the wait ends only once the fetch has stored
        // a new config object.
        val before = AppConfigManager.getAppConfig()
        AppConfigManager.fetchAppConfig()
        idleUntil { AppConfigManager.getAppConfig() !== before && idleCalls() }
    }

    @Test
    fun bannedPhoneSignInShowsTheServersBanMessage() {
        val user = signIn("5518200")
        LoginModel.logout2()
        // The ban is set after the user exists and is signed out, so it is met at the next
        // sign-in.
        backend.ban(user.user_id, -11102, "Banned for spam")
        val activity = Robolectric.buildActivity(VerifyCodeActivity::class.java).setup().get()
        activity.viewModel.getSmsCode("1", "5518200")
        // Waits until the backend has issued the code that the screen's request asked for.
        idleUntil { backend.smsCode("1", "5518200") != null }
        (activity.binding.thumbView as EditText).setText(backend.smsCode("1", "5518200"))
        activity.binding.secondaryView.performClick()
        idleUntil { banNotice(activity) != null }
        assertEquals("Banned for spam", banNotice(activity))
        // The ban answer must leave no session behind.
        assertFalse(LoginModel.isLoggedIn())
    }

    @Test
    fun aBanResultSignsOutToTheSplashWithTheBanNotice() {
        signIn("5518201")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clears earlier launches so the next started activity is the one the ban causes.
        shadowOf(app).clearNextStartedActivities()
        // The app's answer to a ban result code: sign out with that code.
        DispatchTask(null, -11203, IResult<Any?>(-11203, "", null, false), 15).run()
        idleUntil { !LoginModel.isLoggedIn() }
        assertFalse(LoginModel.isLoggedIn())
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // Built with the intent it was started with, so its extras carry the ban code to the
        // splash.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, next).setup().get()
        idleUntil { banNotice(splash) != null }
        // The splash shows the app's own ban wording here, not a message from the server.
        assertEquals("This account has been banned.If you have any problems, please email us at support@mail.example.", banNotice(splash))
    }

    @Test
    fun aMinorInACountryWithAnAgeLimitIsStoppedBeforeTheMainScreen() {
        serverSetting("minor_age_limit", mapOf("MY" to 18))
        // Two users with Malaysian phones (+60), one 17 and one 30 by their birthdates, signed up before.
        for ((phone, years) in listOf("5518217" to 17L, "5518230" to 30L)) {
            // Zone "60" makes these Malaysian numbers, the country the limit names.
            signIn(phone, "60")
            // The birthdate counts back from today, so the 17-year-old stays under 18 whenever the
            // test runs.
            runBlocking { users.updateUserInfo(mapOf("nickname" to "M$years", "gender" to "girl", "photos" to listOf("p$years"),
                "birthdate" to java.time.LocalDate.now().minusYears(years).toString(), "prefer_age_range" to "18-30"), "") }
            LoginModel.logout2()
        }
        // Each signs in on the phone code screen (PhoneLoginActivity asks the code for +60): the minor lands on the limit screen.
        fun landing(phone: String): Intent {
            val screen = Robolectric.buildActivity(VerifyCodeActivity::class.java).setup().get()
            screen.viewModel.getSmsCode("60", phone)
            idleUntil { backend.smsCode("60", phone) != null }
            (screen.binding.thumbView as EditText).setText(backend.smsCode("60", phone))
            shadowOf(app).clearNextStartedActivities()
            screen.binding.secondaryView.performClick()
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            return shadowOf(app).nextStartedActivity
        }
        // The home tab of the main screen reads the user's country and age too.
        fun startedFromHomeTab(main: MainActivity): List<String?> {
            idleUntil { idleCalls() }
            shadowOf(app).clearNextStartedActivities()
            main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("home")!!.performClick()
            idleUntil { idleCalls() }
            return generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        }
        val toMain = landing("5518230")
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val adult = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        assertFalse(MyMinorAgeLimitActivity::class.java.name in startedFromHomeTab(adult.get()))
        assertFalse(adult.get().isFinishing)
        // The adult's screen is destroyed before sign-out so it can't react to the next user.
        adult.pause().stop().destroy()
        LoginModel.logout2()
        // The same path for the 17-year-old ends on the limit screen instead of MainActivity.
        assertEquals(MyMinorAgeLimitActivity::class.java.name, landing("5518217").component!!.className)
        // She opens the main screen again: its home tab stops her too, and the main screen closes.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(MyMinorAgeLimitActivity::class.java.name in startedFromHomeTab(main))
        // Besides starting the limit screen, the home tab finishes the main screen.
        assertTrue(main.isFinishing)
        backend.settings().remove("minor_age_limit")
    }

    @Test
    fun aForcedUpdateOnlyLeadsToTheStore() {
        signIn("5518202")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        serverSetting("need_force_update", true)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog can't be dismissed, so the store is the only way on.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // A condition that is already true makes this a single round: 50 ms of looper time for the
        // click's work.
        idleUntil { true }
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + app.packageName, store.dataString)
        backend.settings().remove("need_force_update")
    }

    @Test
    fun aConfigThatRequiresCertificationPromptsAnUncertifiedUserOnTheMainScreen() {
        signIn("5518203")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A deep copy of the current asr with register_authentication set to 1 replaces the whole
        // object, so the other asr flags keep their values.
        serverSetting("asr", backend.settings().getAsJsonObject("asr").deepCopy().apply { addProperty("register_authentication", 1) })
        idleUntil { prompt(main) != null }
        // The prompt can't be closed: certification comes first.
        assertFalse(prompt(main)!!.closable)
        backend.settings().getAsJsonObject("asr").remove("register_authentication")
        // The value is cached by the app as well, so both copies are removed.
        ConfigValues.cache.remove("register_authentication")
    }

    /**
     * The first AuthConstants fragment on the screen, or null while none is shown.
     */
    private fun prompt(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<AuthConstants>().firstOrNull()
}
