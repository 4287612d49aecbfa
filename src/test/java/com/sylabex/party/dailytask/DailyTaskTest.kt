/*
 * Robolectric tests of the party daily-task features: they drive PartyDailyTasksViewModel, the
 * sign-in and reward dialogs, the task list and the main screen against a backend started once for
 * the class. Each test signs up its own phone number, so one account's per-day sign-in and claim
 * state never spills into another test, and endTest runs after every test. Asynchronous results
 * are read through await, which alternates advancing the main looper with real sleeps until a
 * value appears. The shoot helper saves PNG images of view trees, and taskListFromALink reaches
 * the task list through a deep link.
 */
package com.sylabex.party.dailytask

import android.os.Looper
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import java.time.Duration
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.PartyBoostBinding
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.party.PartyHomeFragment
import org.robolectric.shadows.ShadowToast
import com.sylabex.bill.PaymentManager
import com.sylabex.party.dailyreward.DailyRewardApi
import com.sylabex.party.dailyreward.DailyRewardDialog
import com.sylabex.party.dailyreward.RewardCongratsDialog
import androidx.core.view.isVisible
import backend.BackendStandIn
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.DailyTaskSignInRewardInfo
import com.sylabex.party.entity.DailyTaskSingInRewardItemInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Daily tasks: the weekly sign-in, once a day, pays the day's green diamonds; the sign-in dialog marks VIP-multiplied days; a done task is claimed from the list; the daily reward check-in pays once a day. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
class DailyTaskTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once before any test in the class, so every test shares one running backend.
            BackendStandIn.start()
        }
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun signOut() = endTest()

    /**
     * runBlocking makes the suspending sign-in finish before the test goes on to build view models
     * or activities.
     */
    private fun signUp(phone: String) = runBlocking {
        phoneSignIn(phone)
    }

    /**
     * Polls up to 200 rounds and returns the first non-null value from get; callers turn a
     * condition into a value with takeIf, which yields null until the condition holds. If nothing
     * arrives it fails with "no answer" after about 5 s of real sleep and 4 s of looper time.
     */
    private fun <T> await(get: () -> T?): T {
        for (i in 0 until 200) {
            // Runs main-looper tasks due within the next 20 ms of the paused clock, such as posted
            // LiveData updates and view callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            // Real sleep gives work on other threads time to progress, since advancing the looper
            // clock does not move them.
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun signInPaysTheDaysGreenDiamondsOnceADay() {
        signUp("5523500")
        val model = PartyDailyTasksViewModel(RequestHelper.api.create(PartyApi::class.java))
        model.getSignInRewardInfo()
        val week = await { model.signInRewardInfo.value }
        assertTrue(week.enable_sign)
        model.dailySignIn()
        val result = await { model.signInResult.value }
        // sign_index is 1-based: with sign_index 3 the expected payout is
        // everyday_reward_info_list[2], the third day's green diamonds.
        assertEquals(week.everyday_reward_info_list[week.sign_index - 1].green_diamonds, result.green_diamonds)
        model.getGreenDiamondAccount()
        // The new account's balance must equal exactly the sign-in payout.
        assertEquals(result.green_diamonds, await { model.greenDiamondAccount.value }.green_diamond_amount)

        // A second sign-in the same day is refused, and the week shows today as done.
        var refused: String? = null
        // observeForever has no lifecycle owner, so the observer stays registered for the rest of
        // the test and keeps the last error message.
        model.errorEventAlias.observeForever { refused = it.message }
        model.dailySignIn()
        assertEquals("Already signed in today", await { refused })
        // A fresh view model reloads the week from the server instead of reusing the first model's
        // cached LiveData.
        val again = PartyDailyTasksViewModel(RequestHelper.api.create(PartyApi::class.java))
        again.getSignInRewardInfo()
        assertFalse(await { again.signInRewardInfo.value }.enable_sign)
    }

    @Test
    fun signInDialogShowsTheWeekMarksVipDaysAndClaims() {
        signUp("5523501")
        // setup() takes the activity through create, start and resume, giving the dialog a live
        // fragment manager.
        val activity = Robolectric.buildActivity(PartyDailyTaskListActivity::class.java).setup().get()
        val dialog = PartyDailyTaskSignInDialog()
        dialog.show(activity.supportFragmentManager, "sign_in")
        await { dialog.viewModel.signInRewardInfo.value }
        // The week has arrived in LiveData; idling lets the dialog's observers bind it to the day
        // views before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The week as the server returns it leaves day 1's badge hidden.
        assertEquals(View.GONE, dialog.binding.dayTask1.badgeView.visibility)

        // A VIP's week comes with a multiplier above 1: the day shows its VIP badge.
        val vipWeek = dialog.viewModel.signInRewardInfo.value!!.let { week ->
            DailyTaskSignInRewardInfo(week.enable_sign, week.sign_index, week.week, week.year,
                week.everyday_reward_info_list.map { DailyTaskSingInRewardItemInfo(it.green_diamonds, 2) })
        }
        // Assigning the value on the test thread notifies the dialog's observers at once, so the
        // badge checks below need no idle.
        dialog.viewModel.signInRewardInfo.value = vipWeek
        assertEquals(View.VISIBLE, dialog.binding.dayTask1.badgeView.visibility)
        assertEquals(View.VISIBLE, dialog.binding.dayTask7.badgeView.visibility)

        // Claiming must show the result dialog and remove the sign-in dialog, as the next two
        // asserts check.
        dialog.binding.claimView.performClick()
        await { dialog.viewModel.signInResult.value }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is PartyDailyTaskSignInResultDialog })
        assertFalse(dialog.isAdded)
    }

    @Test
    fun taskListShowsTheSignInTaskToClaimAndTheClaimAddsItsGreenDiamonds() {
        signUp("5523502")
        val model = PartyDailyTasksViewModel(RequestHelper.api.create(PartyApi::class.java))
        // Signs in before the list opens, so the list's first task already shows a claim button.
        model.dailySignIn()
        val signedIn = await { model.signInResult.value }.green_diamonds
        val screen = Robolectric.buildActivity(PartyDailyTaskListActivity::class.java).setup().get()
        val task = await { screen.viewModel.dailyTaskList.value }.task_info_list[0]
        val row = await { screen.binding.rvTaskList.getChildAt(0) }
        // Position 0 in task_info_list is the task this test expects to show as claimable.
        assertEquals(1, task.claim_status)
        assertTrue(row.findViewById<android.widget.TextView>(com.sylabex.ofo.R.id.claim).let { it.isShown && it.isEnabled && it.text.isNotEmpty() })
        assertTrue(screen.binding.ivTabRedDot.isVisible)
        // Waits until the diamond balance text equals the sign-in payout, e.g. "10".
        await { screen.binding.tvDiamondAmount.text.toString().takeIf { it == signedIn.toString() } }

        row.performClick()
        // The tab's red dot must clear once the claim goes through.
        await { screen.binding.ivTabRedDot.takeIf { !it.isVisible } }
        // The balance then grows by the task's obtain_green_diamond: with 10 from the sign-in and
        // 5 from the task, the text becomes "15".
        assertEquals((signedIn + task.obtain_green_diamond).toString(), await {
            screen.binding.tvDiamondAmount.text.toString().takeIf { it != signedIn.toString() }
        })
    }

    /** The party tab pops the day's check-in up once; the user claims the day's coins; the next visit shows no popup, and the entry's dialog offers no second claim. */
    @Test
    fun partyTabPopsTheCheckInUpOnceADayAndPaysTheDaysCoins() {
        // A check-in popup another class's start page left open (its screen never closed) still holds the app's dialog queue.
        com.sylabex.compat.DialogQueueManager.instance!!.apply { queue.clear(); showing = false }
        signUp("5523503")
        // Fills in the new account's profile fields before the main screen is opened.
        runBlocking { RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(mapOf("nickname" to "D", "gender" to "2", "birthdate" to "2000-01-01", "photos" to listOf("p"), "prefer_age_range" to "18-30"), "") }
        val rewards = RequestHelper.api.create(DailyRewardApi::class.java)
        // The sign-in state is captured before any claim, so the stale dialog built later still
        // offers today's claim.
        val before = runBlocking { rewards.getSignInfo() }.data!!
        // Each call builds a new MainActivity, waits for its party tab, taps it and then calls
        // awaitCalls.
        fun partyTab(): MainActivity {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            await { main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party") }.performClick()
            awaitCalls()
            return main
        }
        // Only a resumed DailyRewardDialog counts, so a dismissed one still in the fragment
        // manager gives null.
        fun popup(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<DailyRewardDialog>().firstOrNull { it.isResumed }

        val first = partyTab()
        val dialog = await { popup(first) }
        // On a new account the week opens with day 1 selected.
        assertTrue(dialog.binding.dailyRewardItem1.root.isSelected)
        shoot(dialog.requireDialog().window!!.decorView, "daily-reward")
        // The title view acts as the claim button.
        dialog.binding.titleView.performClick()
        val congrats = await { first.supportFragmentManager.fragments.filterIsInstance<RewardCongratsDialog>().firstOrNull { it.isResumed } }
        assertEquals("10", congrats.binding.badgeView.text.toString())
        // The payout is checked on the server account as well as in the congrats badge.
        assertEquals(10L, runBlocking { PaymentManager.service.getAccountInfo() }.data!!.coins)
        val window = congrats.requireDialog().window!!.decorView
        shoot(window, "reward-congrats")
        val close = congrats.binding.closeIv
        // The close button must be shown, laid out with width, and have its bottom edge (top in
        // window plus height) within the window, so it is not cut off.
        assertTrue(close.isShown && close.width > 0 && IntArray(2).also { close.getLocationInWindow(it) }[1] + close.height <= window.height)
        close.performClick()
        // Waits until the congrats dialog has been detached from its activity.
        await { congrats.takeIf { !it.isAdded } }
        // Finishing the first screen means the second visit builds a new activity with a new
        // fragment manager.
        first.finish()

        // The same day again: no popup; the check-in entry opens the week with today done and no claim offered.
        val second = partyTab()
        // The popup is checked right after the tab opens, without waiting.
        assertEquals(null, popup(second))
        val checkIn = (second.supportFragmentManager.fragments.filterIsInstance<PartyHomeFragment>().first().binding.containerView) as PartyBoostBinding
        val entry = checkIn.root
        // Today's reward claimed: the entry (its bubble gone) still shows its icon.
        await { checkIn.countView.takeIf { entry.isShown && it.isShown && it.width > 0 && !checkIn.iconView.isShown } }
        shoot(second.window.decorView, "party-tab-checked-in")
        entry.performClick()
        val week = await { popup(second) }
        assertTrue(week.binding.dailyRewardItem1.finishedCl.isVisible)
        // Today is done, so the claim button is disabled.
        assertFalse(week.binding.titleView.isEnabled)
        week.binding.closeIv.performClick()

        // A dialog still showing this morning's state: the server refuses, nothing is paid, the button comes back.
        val stale = DailyRewardDialog().apply { arguments = bundleOf("signInfo" to before) }
        stale.show(second.supportFragmentManager, "stale")
        shadowOf(Looper.getMainLooper()).idle()
        stale.binding.titleView.performClick()
        // After the server refuses, the dialog turns the claim button back on.
        await { stale.binding.titleView.takeIf { it.isEnabled } }
        assertEquals("Already signed in today", (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.toString())
        // The balance stays at the first claim's 10 coins.
        assertEquals(10L, runBlocking { PaymentManager.service.getAccountInfo() }.data!!.coins)
        stale.binding.closeIv.performClick()
        second.finish()
        awaitCalls()
    }

    /** The signed-in user follows a link to the app's task list: the launcher hands it to the main screen, whose route opens the list. */
    private fun taskListFromALink(): PartyDailyTaskListActivity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("ofo://ofoproject/party/dailytask/list"))
        // The package manager picks the activity that handles the link; the !! fails the test if
        // none is declared.
        val launcher = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(androidx.fragment.app.FragmentActivity::class.java), link.setClassName(app, launcher)).setup()
        // nextStartedActivity removes each intent it returns, so started activities other than
        // MainActivity are read and discarded until the main screen shows up.
        val toMain = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        // The main screen's route for the link then starts the task list.
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        val started = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PartyDailyTaskListActivity::class.java.name } }
        return Robolectric.buildActivity(PartyDailyTaskListActivity::class.java, started).setup().get()
    }

    /**
     * A task done in a room: from the task list its Go takes the member into a room the server picks, where she sends
     * two messages; back in the list the task is done and she claims its green diamonds, a second tap before the list
     * reloads refused by the server; reloaded, the task reads claimed. A link to a random party takes her into a room as well.
     */
    @Test
    fun aRoomTaskIsGoneToDoneInARoomAndClaimedOnce() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // A first user creates a party so that a room exists for the task to send the member into.
        com.sylabex.ofo.host.namedSignIn("5523510", "Hal", "photos" to listOf("p"), "prefer_age_range" to "18-30")
        runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Task hall", "theme_id" to "1")) }
        // The second sign-in makes this user the one who acts for the rest of the test.
        com.sylabex.ofo.host.namedSignIn("5523511", "Tia", "photos" to listOf("p"), "prefer_age_range" to "18-30")
        // Audio recording permission is granted before any room is entered.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        fun taskRow(list: PartyDailyTaskListActivity): View {
            // The task is found by task_enum_value, not by position, so a change in list order
            // does not break the test.
            val index = await { list.viewModel.dailyTaskList.value }.task_info_list.indexOfFirst { it.task_enum_value == 2 }
            return await { list.binding.rvTaskList.getChildAt(index) }
        }
        fun button(row: View) = row.findViewById<android.widget.TextView>(com.sylabex.ofo.R.id.claim).text.toString()

        val list = taskListFromALink()
        val go = taskRow(list)
        assertEquals("Go", button(go))
        go.performClick()
        val toRoom = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == com.sylabex.party.PartyChatActivity::class.java.name } }
        // Tapping Go closes the list as it starts the room.
        assertTrue(list.isFinishing)
        val room = Robolectric.buildActivity(com.sylabex.party.PartyChatActivity::class.java, toRoom).setup().get()
        com.sylabex.party.settle()
        for (text in listOf("Hello all", "Nice room")) {
            room.binding.inputEdit.performClick()
            com.sylabex.party.settle()
            // single() also checks that exactly one input sheet is open.
            val sheet = room.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.input.TextInputDialog>().single()
            sheet.binding.editText.setText(text)
            // The image view acts as the send button.
            sheet.binding.image.performClick()
            com.sylabex.party.settle()
        }

        // A new list built from the link reloads the task's progress from the server.
        val again = taskListFromALink()
        val done = taskRow(again)
        assertEquals("Claim", button(done))
        val before = await { again.binding.tvDiamondAmount.text.toString().takeIf { it.isNotEmpty() } }.toLong()
        done.performClick()
        // The second tap lands before the list reloads, so the server sees a second claim and
        // refuses it with a toast.
        done.performClick()
        await { (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.toString()?.takeIf { it == "The task can't be claimed" } }
        // The task pays 20: a balance of 30 becomes "50".
        assertEquals((before + 20).toString(), await { again.binding.tvDiamondAmount.text.toString().takeIf { it != before.toString() } })
        assertEquals(app.getString(com.sylabex.ofo.R.string.common_claimed), await { button(taskRow(again)).takeIf { it != "Claim" } })
        shoot(again.window.decorView, "daily-task-claimed")

        // Clearing earlier started intents keeps them from matching the next await.
        shadowOf(app).clearNextStartedActivities()
        com.sylabex.ofo.business.chat.message.DeepLinkRouter.route("ofo://ofoproject/party/random", "", "webview")
        val random = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == com.sylabex.party.PartyChatActivity::class.java.name } }
        // The random-party link must resolve to a specific room id.
        assertTrue(random.getStringExtra("id")!!.isNotEmpty())
        com.sylabex.party.PartyModel.getInstance().clearSession()
    }

    /**
     * Idles the main looper first, so pending layout and drawing finish before the image is taken.
     */
    private fun shoot(root: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, such as a view that is not laid out.
        val bitmap = android.graphics.Bitmap.createBitmap(Math.max(root.width, 1), Math.max(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The path is relative to the working directory; PNG is lossless, so the quality of 100
        // has no effect, and use closes the stream.
        java.io.File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}
