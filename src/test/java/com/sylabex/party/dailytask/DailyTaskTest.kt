package com.sylabex.party.dailytask

import android.os.Looper
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import java.time.Duration
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.sylabex.bill.PaymentManager
import com.sylabex.party.dailyreward.DailyRewardApi
import com.sylabex.party.dailyreward.DailyRewardDialog
import com.sylabex.party.dailyreward.RewardCongratsDialog
import com.sylabex.party.dailyreward.SignInfo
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
class DailyTaskTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @After
    fun signOut() = endTest()

    private fun signUp(phone: String) = runBlocking {
        phoneSignIn(phone)
    }

    private fun <T> await(get: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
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
        assertEquals(week.everyday_reward_info_list[week.sign_index - 1].green_diamonds, result.green_diamonds)
        model.getGreenDiamondAccount()
        assertEquals(result.green_diamonds, await { model.greenDiamondAccount.value }.green_diamond_amount)

        // A second sign-in the same day is refused, and the week shows today as done.
        var refused: String? = null
        model.errorEventAlias.observeForever { refused = it.message }
        model.dailySignIn()
        assertEquals("Already signed in today", await { refused })
        val again = PartyDailyTasksViewModel(RequestHelper.api.create(PartyApi::class.java))
        again.getSignInRewardInfo()
        assertFalse(await { again.signInRewardInfo.value }.enable_sign)
    }

    @Test
    fun signInDialogShowsTheWeekMarksVipDaysAndClaims() {
        signUp("5523501")
        val activity = Robolectric.buildActivity(PartyDailyTaskListActivity::class.java).setup().get()
        val dialog = PartyDailyTaskSignInDialog()
        dialog.show(activity.supportFragmentManager, "sign_in")
        await { dialog.viewModel.signInRewardInfo.value }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, dialog.binding.dayTask1.badgeView.visibility)

        // A VIP's week comes with a multiplier above 1: the day shows its VIP badge.
        val vipWeek = dialog.viewModel.signInRewardInfo.value!!.let { week ->
            DailyTaskSignInRewardInfo(week.enable_sign, week.sign_index, week.week, week.year,
                week.everyday_reward_info_list.map { DailyTaskSingInRewardItemInfo(it.green_diamonds, 2) })
        }
        dialog.viewModel.signInRewardInfo.value = vipWeek
        assertEquals(View.VISIBLE, dialog.binding.dayTask1.badgeView.visibility)
        assertEquals(View.VISIBLE, dialog.binding.dayTask7.badgeView.visibility)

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
        model.dailySignIn()
        val signedIn = await { model.signInResult.value }.green_diamonds
        val screen = Robolectric.buildActivity(PartyDailyTaskListActivity::class.java).setup().get()
        val task = await { screen.viewModel.dailyTaskList.value }.task_info_list[0]
        val row = await { screen.binding.rvTaskList.getChildAt(0) }
        assertEquals(1, task.claim_status)
        assertTrue(screen.binding.ivTabRedDot.isVisible)
        await { screen.binding.tvDiamondAmount.text.toString().takeIf { it == signedIn.toString() } }

        row.performClick()
        await { screen.binding.ivTabRedDot.takeIf { !it.isVisible } }
        assertEquals((signedIn + task.obtain_green_diamond).toString(), await {
            screen.binding.tvDiamondAmount.text.toString().takeIf { it != signedIn.toString() }
        })
    }

    @Test
    fun dailyRewardDialogSignsInOnceADayAndPaysTheDaysCoins() {
        signUp("5523503")
        val rewards = RequestHelper.api.create(DailyRewardApi::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun open(info: SignInfo = runBlocking { rewards.getSignInfo() }.data!!): DailyRewardDialog {
            return DailyRewardDialog().apply {
                arguments = bundleOf("signInfo" to info)
                show(host.supportFragmentManager, "daily_reward")
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val before = runBlocking { rewards.getSignInfo() }.data!!
        val first = open(before)
        assertTrue(first.binding.dailyRewardItem1.root.isSelected)
        assertTrue(first.binding.titleView.isEnabled)
        first.binding.titleView.performClick()
        await { host.supportFragmentManager.fragments.firstOrNull { it is RewardCongratsDialog } }
        assertFalse(first.isAdded)
        assertEquals(10L, runBlocking { PaymentManager.service.getAccountInfo() }.data!!.coins)

        // Signed today: the day shows as done and the dialog no longer offers to sign.
        val second = open()
        assertTrue(second.binding.dailyRewardItem1.finishedCl.isVisible)
        assertFalse(second.binding.titleView.isEnabled)

        // A dialog still showing this morning's state: the server refuses, nothing is paid, the button comes back.
        val stale = open(before)
        stale.binding.titleView.performClick()
        assertFalse(stale.binding.titleView.isEnabled)
        await { stale.binding.titleView.takeIf { it.isEnabled } }
        assertTrue(stale.isAdded)
        assertEquals(10L, runBlocking { PaymentManager.service.getAccountInfo() }.data!!.coins)
    }
}
