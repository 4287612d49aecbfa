package com.valdator.app.ad

import com.sylabex.ofo.host.await
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ad.AdConfigHolder
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.message.DeepLinkRouter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import com.valdator.app.ad.dialog.AdRewardDialog
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity
import com.valdator.app.ad.ui.RewardedAdActivityV2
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
import org.robolectric.shadows.ShadowToast

/** Rewarded ads with no fill: the ad screen stops loading, says so and closes; nothing is granted. */
@RunWith(RobolectricTestRunner::class)
class RewardedAdNoFillTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The text of the app's last toast (its own view, a TextView). */
    private fun latestToast(): String? = (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.toString()


    private fun startMain(phone: String): MainActivity {
        phoneSignIn(phone)
        val users = RequestHelper.api.create(OfoApiService::class.java)
        LoginModel.updateUserInfo(runBlocking {
            users.updateUserInfo(mapOf("nickname" to "A$phone", "gender" to "female", "birthdate" to "2000-01-01",
                "photos" to listOf("photo-1"), "prefer_age_range" to "18-30", "prefer_meet" to "0"), "")
        }.data!!)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java)
        Robolectric.buildActivity(type, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @After fun signOut() {
        BackendStandIn.get().settings().remove("ad_times_limit")
        awaitCalls()
        endTest()
    }

    @Test
    fun officialMessageAdWithNoFillSaysSoAndClosesWithoutReward() {
        val main = startMain("5534400")
        await { AdConfigHolder.get().adConf?.takeIf { it.times_left == 10 } }

        // The official message's "watch" link asks the server for today's allowance, then offers the ad.
        DeepLinkRouter.route("ofo://app/ad/im_push", "", "im")
        val offer = await { (tracker.ActivityTracker.getTopActivity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AdRewardDialog>().firstOrNull { it.isResumed } }
        offer.requireView().findViewById<View>(R.id.id_104e).performClick()
        val intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(OfficialMsgRewardedAdActivity::class.java.name, intent.component!!.className)
        val ad = Robolectric.buildActivity(OfficialMsgRewardedAdActivity::class.java, intent).setup().get()
        await { ad.takeIf { it.isFinishing } }
        await { latestToast()?.takeIf { it == app.getString(R.string.ad_reward_no_ad) } }
        assertEquals(0L, runBlocking { com.sylabex.bill.PaymentManager.service.getAccountInfo() }.data!!.coins)

        // With none left today the link offers no ad.
        BackendStandIn.get().settings().addProperty("ad_times_limit", 0)
        offer.dismiss()
        DeepLinkRouter.route("ofo://app/ad/im_push", "", "im")
        await { latestToast().takeIf { it == app.getString(R.string.ofo_no_ad) } }
        assertTrue((tracker.ActivityTracker.getTopActivity() as FragmentActivity).supportFragmentManager.fragments.none { it is AdRewardDialog && it.isResumed })
    }

    @Test
    fun chatCoinsAdWithNoFillClosesWithItsMessage() {
        startMain("5534401")
        val ad = Robolectric.buildActivity(RewardedAdActivityV2::class.java).setup().get()
        await { ad.takeIf { it.isFinishing } }
        await { latestToast() }
    }
}
