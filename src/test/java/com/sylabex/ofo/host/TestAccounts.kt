package com.sylabex.ofo.host

import com.sylabex.compat.DialogQueueManager
import app.context.AppHelper
import com.sylabex.ofo.business.MainActivity
import android.app.Activity
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.BackendStandIn
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf

/** Signs a phone in through the app's own calls against the backend stand-in; the user is the current one. */
fun phoneSignIn(phone: String): UserInfo = runBlocking {
    val users = RequestHelper.api.create(OfoApiService::class.java)
    users.getSmsCode(mapOf("zone" to "1", "phone" to phone))
    val code = BackendStandIn.get().smsCode("1", phone)
    LoginModel.updateUserInfo(users.phoneLogin(mapOf("zone" to "1", "phone" to phone, "code" to code)).data!!)
    LoginModel.currentUser
}

/** Signs [phone] in with a finished profile (its name, gender, birth date; [more] adds or replaces fields), as sign-up leaves it; the user is the current one. */
fun namedSignIn(phone: String, name: String, vararg more: Pair<String, Any>): UserInfo = runBlocking {
    phoneSignIn(phone)
    val profile = mapOf("nickname" to name, "gender" to "2", "birthdate" to "2000-01-01") + more
    LoginModel.updateUserInfo(RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(profile, "").data!!)
    LoginModel.currentUser
}

/** Lets the requests a test started end (with their callbacks, which run on the main looper), not in the next test. */
fun awaitCalls() {
    for (i in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idle()
        if ((RequestHelper.api.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 &&
            shadowOf(Looper.getMainLooper()).isIdle) return
        Thread.sleep(25)
    }
}

/** Idles the main looper until [get] answers (up to 10 s of the app's time); fails naming the app's last toast. */
fun <T> await(get: () -> T?): T {
    repeat(400) { shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS); get()?.let { return it }; Thread.sleep(25) }
    throw AssertionError("no answer; last toast: " + (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text)
}

/**
 * A test's end: its requests end, then every screen it left open ends as a user leaving it would (pause, stop, destroy),
 * so none listens to the app's config or static state in the next class; the user signs out. A screen whose ending
 * throws (one the test already found broken) is reported here and taken off the config's listeners all the same.
 */
fun endTest() {
    awaitCalls()
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    val app = InstrumentationRegistry.getInstrumentation()
    for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED)) {
        for (screen in monitor.getActivitiesInStage(stage).toList()) {
            val steps = listOfNotNull(if (stage == Stage.RESUMED) app::callActivityOnPause else null,
                if (stage != Stage.STOPPED && stage != Stage.CREATED) app::callActivityOnStop else null, app::callActivityOnDestroy)
            for (step in steps) {
                try { step(screen) } catch (t: Throwable) { System.err.println("endTest: ${screen.javaClass.name} threw as it ended: $t") }
            }
        }
    }
    AppConfigManager.listeners.removeIf { it is Activity }
    // A popup that closed with its screen (the party tab's check-in) never tells the app's dialog queue, which would
    // then hold every later queued popup (a new process starts with an empty queue).
    DialogQueueManager.instance?.apply { queue.clear(); showing = false }
    // The tab last shown is kept in a static; a new process starts on the start page's tab.
    MainActivity.currentTabPage = AppHelper.mapSource("home")
    // The gallery library refuses a launch within 600 ms of its last one by the clock, which a new test starts again;
    // its static last launch time is forgotten, as in a new process.
    com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    awaitCalls()
    LoginModel.logout2()
    // The floating views' manager follows the screens of the Application it was built in (its lifecycle callbacks) and
    // keeps the view it shows; a new test's Application starts without one, as a new process does.
    com.sylabex.third.floatingview.FloatingView.mInstance = null
    // The phone's key-value store keeps whether the home tab's guide has shown; a new test is a new install that hasn't.
    com.facebook.appevents.cloudbridge.d_2.f()
    com.facebook.appevents.cloudbridge.d_2.b!!.remove("ofo_first_guide").apply()
}

/** The day's check-in pops up over the main screen's party tab for a new user: she closes it, as she would before going on. */
fun closeCheckIn(main: androidx.fragment.app.FragmentActivity) {
    awaitCalls()
    main.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dailyreward.DailyRewardDialog>()
        .singleOrNull()?.binding?.closeIv?.performClick()
    awaitCalls()
}
