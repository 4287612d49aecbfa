package com.sylabex.ofo.business.notification

import com.sylabex.ofo.host.await
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.party.HomeMineFragment
import com.sylabex.party.PartySettingActivity
import java.util.concurrent.TimeUnit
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

/** Notification switches, from the mine tab's settings: turned ones stay turned when the page is opened again. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotificationSettingsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private var main: ActivityController<MainActivity>? = null


    /**
     * Waits for the app's next started intent, checks that it targets A, and builds A from that
     * intent through setup; a different target fails the assertion.
     */
    private inline fun <reified A : Activity> next(): A {
        val intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    @After fun close() {
        awaitCalls()
        // The finally block keeps endTest running even if the teardown throws; main stays null
        // when the test fails before MainActivity is built, so the safe calls skip the teardown.
        try { main?.pause()?.stop()?.destroy() } finally { endTest() }
    }

    @Test
    fun turnedSwitchesAreKeptWhenTheSettingsOpenAgain() {
        phoneSignIn("5548100")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup()
        // Ten seconds of main-looper time let the launcher's delayed steps run until it starts
        // MainActivity, which the next line awaits.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        main = Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup()
        val activity = main!!.get()
        activity.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        // Idling commits the tab's fragment change before the lookup; single() fails if there is
        // no HomeMineFragment or more than one.
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.single { it is HomeMineFragment }.requireView().findViewById<View>(R.id.cl_settings).performClick()
        val settings = next<PartySettingActivity>()

        settings.binding.viewNotifications.root.performClick()
        var page = next<NotificationSettingActivity>()
        assertEquals("Messages", page.binding.switch11Name.text.toString())
        assertTrue(page.binding.switch11.isShown && page.binding.switch11.isChecked && page.binding.switch13.isChecked)
        // Two switches turned off; each save answers the whole list, which the page shows again.
        page.binding.switch11.performClick()
        // Waiting for the save's call lets the page redraw from the server's answer before the
        // switch is checked.
        awaitCalls()
        assertTrue(!page.binding.switch11.isChecked)
        page.binding.switch13.performClick()
        awaitCalls()
        page.binding.backIcon.performClick()
        assertTrue(page.isFinishing)

        settings.binding.viewNotifications.root.performClick()
        page = next<NotificationSettingActivity>()
        // The reopened page is a new instance, so these states come from what was saved, not from
        // the closed page's views: 11 and 13 are off, and the untouched 12 and 17 are still on.
        assertEquals(listOf(false, false, true, true), listOf(page.binding.switch11, page.binding.switch13, page.binding.switch12, page.binding.switch17).map { it.isChecked })
    }
}
