/*
 * Robolectric tests of rewarded ads whose ad source returns no fill, against the backend started
 * once for the class. startMain signs a phone in, fills in its profile, runs the launcher activity
 * and then builds the MainActivity that the launcher starts. Each test reaches an ad screen by a
 * different entry: an official message's link and its offer dialog, a direct start, a Flutter
 * page's bridge call, or the daily benefits dialog. Each then waits for the ad screen to finish
 * and checks its toast. Backend settings that the tests add are removed after each test, so later
 * tests see the defaults.
 */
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
import com.valdator.app.ad.ui.PartyACRewardedAdActivity
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity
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

    /**
     * Read from RuntimeEnvironment on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The text of the app's last toast (its own view, a TextView). */
    private fun latestToast(): String? = (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.toString()


    private fun startMain(phone: String): MainActivity {
        phoneSignIn(phone)
        val users = RequestHelper.api.create(OfoApiService::class.java)
        // Fills in the profile fields on the server and stores the returned user in LoginModel; !!
        // fails if the reply has no data.
        LoginModel.updateUserInfo(runBlocking {
            users.updateUserInfo(mapOf("nickname" to "A$phone", "gender" to "female", "birthdate" to "2000-01-01",
                "photos" to listOf("photo-1"), "prefer_age_range" to "18-30", "prefer_meet" to "0"), "")
        }.data!!)
        // The launcher activity is found through the package manager, so the app starts on its
        // real launch path.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java)
        Robolectric.buildActivity(type, launch).setup()
        // Ten seconds of looper time let the launch screen's delayed work run until it starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @After fun signOut() {
        // Removes each setting the tests add; removing a key that is absent has no effect.
        BackendStandIn.get().settings().remove("ad_times_limit")
        BackendStandIn.get().settings().remove("enable_ad")
        BackendStandIn.get().settings().remove("daily_benefits")
        awaitCalls()
        endTest()
    }

    @Test
    fun officialMessageAdWithNoFillSaysSoAndClosesWithoutReward() {
        val main = startMain("5534400")
        // Waits until the ad config shows 10 views left for the day.
        await { AdConfigHolder.get().adConf?.takeIf { it.times_left == 10 } }

        // The official message's "watch" link asks the server for today's allowance, then offers the ad.
        DeepLinkRouter.route("ofo://app/ad/im_push", "", "im")
        // The dialog is looked for on whichever activity is on top, and only a resumed one counts.
        val offer = await { (tracker.ActivityTracker.getTopActivity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AdRewardDialog>().firstOrNull { it.isResumed } }
        // Tapping id_104e in the offer dialog starts the ad screen.
        offer.requireView().findViewById<View>(R.id.id_104e).performClick()
        val intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(OfficialMsgRewardedAdActivity::class.java.name, intent.component!!.className)
        val ad = Robolectric.buildActivity(OfficialMsgRewardedAdActivity::class.java, intent).setup().get()
        // With no fill the ad screen finishes by itself.
        await { ad.takeIf { it.isFinishing } }
        await { latestToast()?.takeIf { it == app.getString(R.string.ad_reward_no_ad) } }
        // The account's coins are still 0, so nothing was granted.
        assertEquals(0L, runBlocking { com.sylabex.bill.PaymentManager.service.getAccountInfo() }.data!!.coins)

        // With none left today the link offers no ad.
        BackendStandIn.get().settings().addProperty("ad_times_limit", 0)
        // The old dialog is dismissed first, so that the check that no dialog is resumed cannot be
        // met or failed by it.
        offer.dismiss()
        DeepLinkRouter.route("ofo://app/ad/im_push", "", "im")
        await { latestToast().takeIf { it == app.getString(R.string.ofo_no_ad) } }
        assertTrue((tracker.ActivityTracker.getTopActivity() as FragmentActivity).supportFragmentManager.fragments.none { it is AdRewardDialog && it.isResumed })
    }

    @Test
    fun chatCoinsAdWithNoFillClosesWithItsMessage() {
        startMain("5534401")
        // Started with no intent at all.
        val ad = Robolectric.buildActivity(RewardedAdActivityV2::class.java).setup().get()
        await { ad.takeIf { it.isFinishing } }
        // Any toast will do; its text is not checked.
        await { latestToast() }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun partyAdsWithNoFillFromTheActivityCenterAndTheDailyBenefitsClose() {
        val settings = BackendStandIn.get().settings()
        // Ads are switched on, and four days of benefits are set up (gifts, coins, coins, gifts),
        // each worth 10. Day 0 is therefore a gift day.
        settings.addProperty("enable_ad", true)
        settings.add("daily_benefits", com.google.gson.Gson().toJsonTree(listOf("gifts", "coins", "coins", "gifts").map { mapOf("type" to it, "num" to 10) }))
        val main = startMain("5534402")
        com.sylabex.config.AppConfigManager.fetchAppConfig()
        // The config is fetched, then the test waits until it reports enable_ad.
        await { com.sylabex.config.AppConfigManager.getAppConfig().takeIf { it.enable_ad } }

        // A Flutter page (the activity center's) asks the app's bridge for its ad.
        com.sylabex.ofo.business.push.NotificationRouter(com.sylabex.ofo.business.login.entity.NotificationCapabilityBean(route = "ofo://ofoproject/party/like_details")).onAction()
        val page = Robolectric.buildActivity(com.sylabex.multiple.flutter.CustomFlutterActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        // Calls the app's handler on the MAIN channel of the cached engine as Dart would. The
        // success and error callbacks are ignored; notImplemented throws, so an unhandled method
        // fails the test.
        io.flutter.embedding.engine.FlutterEngineCache.getInstance().get("ofo_flutter_engine")!!.dartExecutor.callFromDart(
            com.sylabex.multiple.flutter.FlutterCons.Channel.MAIN.channelId, io.flutter.plugin.common.MethodCall("startActivityCenterRewardedAd", null),
            object : io.flutter.plugin.common.MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(code: String?, message: String?, details: Any?) {}
                override fun notImplemented() { throw AssertionError("not implemented") }
            })
        val center = await { shadowOf(app).nextStartedActivity }
        assertEquals(PartyACRewardedAdActivity::class.java.name, center.component!!.className)
        val centerAd = Robolectric.buildActivity(PartyACRewardedAdActivity::class.java, center).setup().get()
        await { centerAd.takeIf { it.isFinishing } }
        // This entry reports ad_reward_loading_failed, not the no-ad text.
        assertEquals(app.getString(R.string.ad_reward_loading_failed), latestToast())
        page.finish()

        // The daily benefits (as their entry opens them): a later day isn't open yet; today's gift day opens its ad.
        util.AppRouter.showDialog(main, com.sylabex.party.dailybenefits.PartyDailyBenefitsDialog())
        // Waits until the list shows one row for each of the four configured days.
        val days = await { main.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dailybenefits.PartyDailyBenefitsDialog>().singleOrNull()
            ?.requireView()?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)?.takeIf { it.childCount == 4 } }
        com.sylabex.party.shoot(days.rootView, "party-daily-benefits")
        // Day 1 is not open yet, so tapping it starts nothing.
        days.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        days.getChildAt(0).performClick()
        val daily = await { shadowOf(app).nextStartedActivity }
        // benefitIndex reads -1 when absent; the ad was opened for day 0.
        assertEquals(0, daily.getIntExtra("benefitIndex", -1))
        val dailyAd = Robolectric.buildActivity(PartyDailyRewardedAdActivity::class.java, daily).setup().get()
        await { dailyAd.takeIf { it.isFinishing } }
        // The daily ad's toast is the literal text "No fill.", not a string resource.
        assertEquals("No fill.", latestToast())
    }
}
