package com.sylabex.party

import com.sylabex.ofo.host.await
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.login.LoginFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.more.AccountActivity
import com.sylabex.ofo.business.more.FeedbackActivity
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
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

/** The party build's settings, from the mine tab: its rows, the block list and unblocking, feedback, and logout from the account page. */
@RunWith(RobolectricTestRunner::class)
class PartySettingsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read calls create again rather than reusing one service.
     */
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)
    private var main: ActivityController<MainActivity>? = null


    /**
     * Signs in by phone, sets the profile fields, then loads the server's copy into LoginModel;
     * the !! throws if getUserInfo returns no data. It returns the user id, which callers later
     * pass to block.
     */
    private fun signIn(phone: String, name: String): String = runBlocking {
        phoneSignIn(phone)
        users.updateUserInfo(mapOf("nickname" to name, "gender" to "girl", "birthdate" to "2000-01-01", "photos" to listOf("p-$phone")), "")
        LoginModel.updateUserInfo(users.getUserInfo(LoginModel.currentUser.user_id).data!!)
        LoginModel.currentUser.user_id
    }

    /**
     * setup takes the built activity through create, start and resume, so the one returned is
     * already showing; a different class in the intent fails the assert first.
     */
    private inline fun <reified A : Activity> next(): A {
        val intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * Level by level: each step takes the children of every ViewGroup in the previous level, and
     * ifEmpty null ends the sequence once a level has none, so a root with two TextViews yields
     * root, tv1, tv2.
     */
    private fun views(root: View): List<View> =
        generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.children?.toList() ?: emptyList() }.ifEmpty { null } }.flatten().toList()

    /** Clicks the shown dialog's button with this text. */
    private fun clickDialogButton(activity: FragmentActivity, text: String) {
        // Takes the last resumed DialogFragment, so the most recently shown dialog wins.
        val dialog = await { activity.supportFragmentManager.fragments.lastOrNull { it is androidx.fragment.app.DialogFragment && it.isResumed } }
        views(dialog.requireView()).first { it is TextView && it.text.toString() == text }.performClick()
        // Idling the main looper runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After fun close() {
        awaitCalls()
        // main stays null if a test fails before building it; finally makes endTest run even if
        // teardown throws.
        try { main?.pause()?.stop()?.destroy() } finally { endTest() }
    }

    @Test
    fun theMineTabsSettingsListAndUnblockTheBlockedAndLogOut() {
        // Ivy and Jo sign in before Ann, so that Ann is the current user when the block calls run.
        val blocked = listOf(signIn("5529101", "Ivy"), signIn("5529102", "Jo"))
        signIn("5529100", "Ann")
        // execute sends each block synchronously, so both blocks exist before any screen loads.
        for (id in blocked) users.block(mapOf("other_user_id" to id)).execute()

        val app = app
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup()
        // Ten seconds on the main looper let the launcher activity go on to start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val mainIntent = await { shadowOf(app).nextStartedActivity }
        main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        val activity = main!!.get()
        activity.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = activity.supportFragmentManager.fragments.single { it is HomeMineFragment }
        mine.requireView().findViewById<View>(R.id.cl_settings).performClick()

        var settings = next<PartySettingActivity>()
        // Waits for the loaded settings before reading the rows and the switch.
        await { settings.userSetting }
        for (row in listOf(settings.binding.viewFeedback, settings.binding.viewAccount, settings.binding.viewPrivacyPolicy)) {
            assertTrue(row.root.isShown)
        }
        // The party status switch is kept by the server: the settings opened again show it turned.
        val shown = settings.binding.switchVirtualScene.isChecked
        settings.binding.switchVirtualScene.performClick()
        awaitCalls()
        // viewFirst closes the page, and the settings row on the mine tab opens a fresh one.
        settings.binding.viewFirst.performClick()
        assertTrue(settings.isFinishing)
        mine.requireView().findViewById<View>(R.id.cl_settings).performClick()
        settings = next<PartySettingActivity>()
        await { settings.userSetting }
        assertEquals(!shown, settings.binding.switchVirtualScene.isChecked)

        // The block list holds both; unblocking one leaves the other.
        settings.binding.viewSecond.performClick()
        val list = next<PartyBlockListActivity>()
        await { list.viewModel.blockList.value }
        // Picks the RecyclerView bound to the page's own adapter, in case the window holds others.
        val rows = views(list.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter === list.adapter }
        assertEquals(2, list.adapter.data.size)
        // An explicit 1000 by 2000 pixel layout makes the rows into children, so row 0 can be
        // clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 2000)
        rows.getChildAt(0).findViewById<View>(R.id.iv_remarks).performClick()
        clickDialogButton(list, list.getString(2131886351))
        // await treats null as not yet, so this returns once exactly one row is left.
        await { if (list.adapter.data.size == 1) true else null }
        assertEquals(listOf(blocked[1]), list.adapter.data.map { it.user_id })

        // Feedback opens the feedback page; the account page's logout asks first: cancelled, then confirmed.
        settings.binding.viewFeedback.root.performClick()
        assertEquals("https://h5.partyapp.example/feedback/", next<FeedbackActivity>().intent.getStringExtra("url"))
        settings.binding.viewAccount.root.performClick()
        val account = next<AccountActivity>()
        // The frame opens the delete-account help as a web page.
        account.binding.frame.performClick()
        assertEquals("https://h5.partyapp.example/how-to-delete-account/", next<BasicWebActivity>().intent.getStringExtra("url"))
        // The title opens the logout dialog; Cancel leaves the session signed in.
        account.binding.title.performClick()
        clickDialogButton(account, "Cancel")
        assertTrue(LoginModel.isLoggedIn())
        account.binding.title.performClick()
        clickDialogButton(account, "Confirm")
        assertTrue(!LoginModel.isLoggedIn())
        val splash = next<SplashActivity>()
        // Ten seconds on the looper let the splash screen put up its LoginFragment.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertTrue(splash.supportFragmentManager.fragments.any { it is LoginFragment })
    }
}
