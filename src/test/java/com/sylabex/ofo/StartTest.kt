/*
 * Launches the app the way the home screen does and checks that a signed-out user lands on a
 * LoginFragment. Each test builds the activity named by the package manager's launch intent and
 * sets it up. It then idles the main looper for ten simulated seconds so posted work can add the
 * fragment, and looks the fragment up in the activity's fragment manager.
 */
package com.sylabex.ofo

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sylabex.ofo.business.login.LoginFragment
import com.sylabex.ofo.host.endTest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first path: the launcher, under the real Application, brings a new user to the login screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend.BackendStandIn.start()
        }
    }

    @After fun end() = endTest()

    @Test
    fun newUserReachesLoginWithItsSignInChoices() {
        val app = RuntimeEnvironment.getApplication()
        // Checks that the manifest's Application class was created, so its startup code ran before
        // the activity.
        assertEquals("com.sylabex.OfoApp", app.javaClass.name)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        // single fails unless exactly one LoginFragment was added.
        val login = activity.supportFragmentManager.fragments.single { it is LoginFragment }
        for (id in intArrayOf(R.id.google_login, R.id.facebook_login)) {
            // isShown needs the view and all its ancestors to be visible and attached to a window.
            assertTrue(login.requireView().findViewById<View>(id).isShown)
        }
    }

    /** The launcher's start with a route while the app's task is already open below it, signed out: the login screen. */
    @Test
    fun aLauncherStartWithARouteOverTheOpenAppReachesLogin() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .addCategory(android.content.Intent.CATEGORY_LAUNCHER).putExtra("route", "ofo://ofoproject/main?page=party")
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        val controller = Robolectric.buildActivity(type, intent)
        // The task-root flag is set on the created activity before setup, so onCreate already sees
        // itself as not the root.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val login = activity.supportFragmentManager.fragments.single { it is LoginFragment }
        assertTrue(login.requireView().findViewById<View>(R.id.google_login).isShown)
    }
}
