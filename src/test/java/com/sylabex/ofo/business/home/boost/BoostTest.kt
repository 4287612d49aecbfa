package com.sylabex.ofo.business.home.boost

import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import com.android.billingclient.api.ProxyBillingActivity
import com.sylabex.bill.PaymentManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.MainHomeFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import java.io.File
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Boosts from the home tab: two run (the first's result shown back on the home tab), then with none left the offer to buy more. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BoostTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    /**
     * Getters rather than stored values, so each access reads the current application and backend
     * instance instead of one captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()
    /**
     * Controllers of every activity built here, in start order; end walks them in reverse.
     */
    private val started = ArrayList<ActivityController<*>>()

    /** A finished profile with [boosts] boosts granted; returns its user id. */
    private fun signUp(phone: String, boosts: Int): String = runBlocking {
        // Sign-in comes first because the grant needs the new user id; with boosts of 0 no grant
        // call is made at all.
        val id = phoneSignIn(phone).user_id
        if (boosts > 0) backend.grantBoosts(id, boosts)
        // Completing the profile and storing the server's returned user in LoginModel makes it the
        // current user the app starts with; data!! fails the test if the server returns no user.
        val users = RequestHelper.api.create(OfoApiService::class.java)
        LoginModel.updateUserInfo(users.updateUserInfo(mapOf("nickname" to "B$phone", "gender" to "female", "birthdate" to "2000-01-01",
            "photos" to listOf("photo-$phone"), "prefer_meet" to "0", "prefer_age_range" to "18-30"), "").data!!)
        // The last expression of runBlocking is what signUp returns.
        id
    }

    /** The launcher to MainActivity, on its home tab. */
    private fun startMain(): MainActivity {
        // The launcher activity is taken from the package's launch intent and built by class name,
        // so the test follows whichever activity the manifest marks as the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        started.add(Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java), launch).setup())
        // Ten seconds of simulated main-looper time let the launcher run its posted work and start
        // the next activity, which nextStartedActivity then returns.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        // MainActivity is built from the intent the launcher actually started, so any extras it
        // passed arrive as they would in the app.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { started.add(it) }.get()
        awaitCalls()
        // Tabs are found by tag; the !! fails the test if there is no home tab.
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        awaitCalls()
        return main
    }

    /**
     * The fragment is looked up by the same home tag the tab uses. Child 0 of boostEntry is what
     * the tests tap, and it is what switches between an ImageView and a ConstraintLayout.
     */
    private fun entry(main: MainActivity): ViewGroup = (main.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment).binding.boostEntry

    /**
     * Idles the main looper so pending layout settles, then draws the view into a bitmap. Width
     * and height are clamped to at least 1 because createBitmap rejects a size of 0; a view that
     * was never laid out therefore still yields a 1x1 image.
     */
    private fun shot(root: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file is written under target with the boost- prefix, so each name overwrites the
        // file from the previous run.
        File("target/boost-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Waits for outstanding calls, then removes the boost_seconds override so the three-second
     * boost does not carry into later tests, then destroys the activities. endTest sits in
     * finally, so it runs even if a destroy throws.
     */
    @After fun end() {
        awaitCalls()
        backend.settings().remove("boost_seconds")
        // isDestroyed skips any activity the app already destroyed, so it is not driven through
        // pause, stop and destroy a second time.
        try { started.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() } }
        finally { endTest() }
    }

    @Test
    fun twoBoostsRunFromTheHomeTabAndThenTheOfferToBuyMoreOpens() {
        // Boosts last three seconds on the backend for this test, so each one can run out within
        // the waits in boostOnce.
        backend.settings().addProperty("boost_seconds", 3)
        // Two granted boosts: two runs use them up, and the third tap must find zero left.
        signUp("5560200", boosts = 2)
        val main = startMain()
        val entry = entry(main)
        // isShown together with a positive width shows that the entry is laid out and visible, not
        // merely present in the hierarchy.
        assertTrue(entry.isShown && entry.width > 0)
        shot(main.window.decorView, "home")

        // Depth-first search for the first BoostGuideView. It returns null while none is attached,
        // which lets it serve as an await condition.
        fun guide(view: View): BoostGuideView? = when (view) {
            is BoostGuideView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { guide(view.getChildAt(it)) }
            else -> null
        }
        // One full boost cycle: tap the idle entry, see the progress and guide bubble, then wait
        // until the icon comes back. It expects the entry to show its icon and at least one boost
        // to remain.
        fun boostOnce() {
            entry.getChildAt(0).performClick()
            // The entry turns into the running boost's progress, and its guide bubble hangs under it, saying so.
            await { entry.getChildAt(0) as? androidx.constraintlayout.widget.ConstraintLayout }
            // The guide is searched from the window's decor view, so it is found wherever in the
            // window it is attached.
            val bubble = await { guide(main.window.decorView) }.findViewById<android.widget.TextView>(com.sylabex.ofo.R.id.id_0304)
            // The entry's bottom edge in window coordinates is its top y plus its height.
            val under = IntArray(2).also { entry.getLocationInWindow(it) }[1] + entry.height
            // The bubble's top must be no higher than the entry's vertical middle. For example, an
            // entry at y 200 that is 80 tall gives under 280, so the bubble must start at 240 or
            // lower.
            assertTrue(bubble.isShown && bubble.width > 0 && bubble.text.isNotEmpty() && IntArray(2).also { bubble.getLocationInWindow(it) }[1] >= under - entry.height / 2)
            shot(main.window.decorView, "running")
            // The boost ends: the entry shows its icon again.
            Thread.sleep(3100)
            shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)
            // The cycle ends only once child 0 is an ImageView again, which leaves the entry ready
            // for the next boostOnce.
            await { entry.getChildAt(0)?.takeIf { it is android.widget.ImageView } }
        }
        boostOnce()
        // After one of the two boosts, one remains; the !! fails the test if the current user has
        // no boost_info.
        assertEquals(1, LoginModel.currentUser.boost_info!!.remaining_boost_times)
        // Back on the home tab, the ended boost's result.
        val tabs = main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view)
        // Switching to party and back re-enters the home tab, which is the point where the result
        // appears.
        tabs.findTabByTag("party")!!.performClick()
        tabs.findTabByTag("home")!!.performClick()
        // isResumed waits until the dialog fragment is fully shown, not just added, before its
        // window is drawn.
        val result = await { main.supportFragmentManager.fragments.filterIsInstance<BoostEndDialog>().firstOrNull()?.takeIf { it.isResumed } }
        shot(result.requireDialog().window!!.decorView, "result")
        // 'Maybe later' closes it.
        result.requireView().findViewById<View>(2131365590).performClick()
        // Waits for the dialog fragment to be removed, so the next boostOnce taps an entry with no
        // dialog over it.
        await { result.takeIf { !it.isAdded } }
        boostOnce()
        // Both granted boosts are now used.
        assertEquals(0, LoginModel.currentUser.boost_info!!.remaining_boost_times)

        // None left: the tap offers more instead.
        entry.getChildAt(0).performClick()
        // The resumed BuyBoostTimesDialog is awaited before its window is drawn.
        val offer = await { main.supportFragmentManager.fragments.filterIsInstance<BuyBoostTimesDialog>().firstOrNull()?.takeIf { it.isResumed } }
        shot(offer.requireDialog().window!!.decorView, "buy")

        // The official message's link to the last boost's result, tapped away from the home tab: the result shows there.
        offer.dismiss()
        // The offer and any leftover result dialogs are dismissed first, so the await below can
        // only match a result dialog opened by the link.
        main.supportFragmentManager.fragments.filterIsInstance<BoostEndDialog>().forEach { it.dismiss() }
        tabs.findTabByTag("party")!!.performClick()
        awaitCalls()
        // The link carries the record_id taken from the current user's boost_info. The route is
        // called while the party tab is showing.
        com.sylabex.ofo.business.chat.message.DeepLinkRouter.route("ofo://app/boost/finish?record_id=${LoginModel.currentUser.boost_info!!.record_id}", "", "im")
        // The result dialog must reach the resumed state on MainActivity even though home is not
        // the current tab.
        await { main.supportFragmentManager.fragments.filterIsInstance<BoostEndDialog>().firstOrNull()?.takeIf { it.isResumed } }
    }

    @Test
    fun packsBoughtFromTheOfferEndUnpaidUnlessTheStoreAnswersPaid() {
        // A device with the Play Store; the packs' Play details cached from an earlier run.
        val playBilling = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        // Registering the Play billing service and its BIND intent filter on the shadow package
        // manager gives the billing client a store service to find.
        shadowOf(app.packageManager).addServiceIfNotPresent(playBilling)
        shadowOf(app.packageManager).addIntentFilterForService(playBilling, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        // Starting with zero boosts makes the entry's tap open the buy offer.
        signUp("5560210", boosts = 0)
        val main = startMain()
        // Product details for two packs are written straight into PaymentManager's storage under
        // the sku_cache_other_product_ prefix. The price strings differ while both use the same
        // micros value, and the second row is checked against its price string.
        for ((id, price) in listOf("boost_times_1" to "$0.99", "boost_times_5" to "$4.95")) {
            PaymentManager.storage!!.putString("sku_cache_other_product_$id",
                "{\"productId\":\"$id\",\"type\":\"inapp\",\"price\":\"$price\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}")
        }
        // The tap lands on the icon, and with no boosts left it opens the buy offer.
        entry(main).getChildAt(0).performClick()
        val offer = await { main.supportFragmentManager.fragments.filterIsInstance<BuyBoostTimesDialog>().firstOrNull()?.takeIf { it.isResumed } }
        val packs = offer.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylabex.ofo.R.id.iconView)
        // Waiting for child 1 ensures that both pack rows are bound before they are read.
        await { packs.getChildAt(1) }
        shot(offer.requireDialog().window!!.decorView, "packs")
        // Row 1 shows the five-pack's cached price.
        assertEquals("$4.95", packs.getChildAt(1).findViewById<TextView>(com.sylabex.ofo.R.id.move_head).text.toString())

        // Selects a pack row and taps the view with id subtitleView, which must start
        // ProxyBillingActivity. Building and setting up that activity runs the billing flow, and
        // awaitCalls lets the outcome reach the app.
        fun buy(row: Int) {
            packs.getChildAt(row).performClick()
            offer.requireView().findViewById<View>(com.sylabex.ofo.R.id.subtitleView).performClick()
            val sheet = await { shadowOf(app).nextStartedActivity }
            assertEquals(ProxyBillingActivity::class.java.name, sheet.component!!.className)
            Robolectric.buildActivity(ProxyBillingActivity::class.java, sheet).setup()
            awaitCalls()
        }
        // The store answers unpaid: nothing is granted, the offer stays.
        buy(0)
        // countView stays 0 because nothing was granted.
        assertEquals("0", offer.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.countView).text.toString())
        // The server is asked directly, not the cached current user; a missing boost_info counts
        // as 0.
        assertEquals(0, runBlocking { RequestHelper.api.create(OfoApiService::class.java).getUserInfo(LoginModel.currentUser.user_id) }.data!!.boost_info?.remaining_boost_times ?: 0)
        // The test's own purchase of the five-boost pack: granted by the server, shown as added.
        ProxyBillingActivity.setPurchaseForTest("{\"orderId\":\"GPA.boost5\",\"productId\":\"boost_times_5\",\"purchaseToken\":\"token-boost5\",\"purchaseState\":0}", "signature")
        // Row 1 is the same five-pack whose price was checked above.
        buy(1)
        val added = await { main.supportFragmentManager.fragments.filterIsInstance<BuyBoostTimesSuccessDialog>().firstOrNull()?.takeIf { it.isResumed } }
        shot(added.requireDialog().window!!.decorView, "added")
        // From a start of zero, the success dialog shows +5 and the current user has five boosts
        // remaining.
        assertEquals("+5", added.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.countView).text.toString())
        assertEquals(5, LoginModel.currentUser.boost_info!!.remaining_boost_times)
    }
}
