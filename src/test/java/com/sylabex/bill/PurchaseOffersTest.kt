/*
 * Drives the app under Robolectric from its launcher into three store offers: the first-charge
 * dialog on the main screen, boost packs bought through web pay channels, and accost times bought
 * from the profile editor. Each test first writes the server settings and the cached Play details
 * it needs, then signs up and starts the app. Each purchase then goes to the Play sheet
 * (ProxyBillingActivity) or to StartPayActivity, and ends unpaid unless
 * ProxyBillingActivity.setPurchaseForTest was called. Screens are saved as PNG files so they can
 * be looked at. end() undoes the shared state the tests change, so later tests start from the same
 * defaults.
 */
package com.sylabex.bill

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.android.billingclient.api.ProxyBillingActivity
import com.google.gson.JsonParser
import com.sylabex.bill.firstcharge.FirstChargeRewardDialog
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.MainHomeFragment
import com.sylabex.ofo.business.home.boost.BuyBoostTimesDialog
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.navigtion.tab.NaviTabView
import org.robolectric.shadows.ShadowToast
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dailyreward.DailyRewardDialog
import com.tencent.mmkv.MMKV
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

/** The store's offers reached from the screens: the first-charge offer on the main screen; each purchase ends unpaid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PurchaseOffersTest {
    /**
     * The backend is started once for the whole class, so every test shares it; end() removes what
     * each test added to its settings.
     */
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    /**
     * Getters rather than stored values, so each use reads the current application and backend.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()

    /** A device with the Play Store, and the Play details of [skus] cached from an earlier run (under [prefix]). */
    private fun playStore(prefix: String, vararg skus: Pair<String, String>) {
        // Registers Play's billing service and its BIND intent filter with the shadow package
        // manager, so that the billing library finds a Play Store to bind to.
        val playBilling = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(playBilling)
        shadowOf(app.packageManager).addIntentFilterForService(playBilling, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        // One JSON entry per SKU in the MMKV store "diamond_sp_v2", keyed prefix plus SKU; for
        // example "sku_cache_" with "diamonds_100" gives "sku_cache_diamonds_100". Only "price"
        // varies by SKU, and it is the text the screens show, as in "Pay $0.99" or "$19.80".
        for ((sku, price) in skus) MMKV.j(0, "diamond_sp_v2").putString(prefix + sku,
            "{\"productId\":\"$sku\",\"type\":\"inapp\",\"price\":\"$price\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}")
    }

    /** A finished profile on this phone, made [daysAgo] days ago. */
    private fun signUp(phone: String, daysAgo: Long = 0): String = runBlocking {
        // phoneSignIn signs in with the phone number; its result gives the id that the backdating
        // and the return value use.
        val id = phoneSignIn(phone).user_id
        // Only a positive daysAgo moves the account's creation back; the default of 0 leaves it
        // created now.
        if (daysAgo > 0) backend.backdate(id, daysAgo)
        // The profile is saved on the server and the returned user is stored in LoginModel; data!!
        // throws if the server answers without a user.
        LoginModel.updateUserInfo(RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(mapOf("nickname" to "P$phone",
            "gender" to "female", "birthdate" to "2000-01-01", "photos" to listOf("photo-$phone"), "prefer_meet" to "0", "prefer_age_range" to "18-30"), "").data!!)
        id
    }

    /**
     * Kept so that the boost test can pause and resume the main screen around its checkout page.
     */
    private var mainScreen: ActivityController<MainActivity>? = null

    /** The launcher to MainActivity. */
    private fun startMain(): MainActivity {
        // Builds whatever activity the launcher intent names, not a fixed class.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java), launch).setup()
        // Advances the main looper's clock by ten seconds so the launcher's delayed work runs; the
        // next started activity is then used to build MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return mainScreen!!.get()
    }

    /** Builds the Play purchase sheet the app opened; it answers unpaid unless the test set a purchase. */
    private fun playSheet() {
        // Polls until an activity start has been recorded, then checks it is the Play purchase
        // sheet before building it.
        val sheet = await { shadowOf(app).nextStartedActivity }
        assertEquals(ProxyBillingActivity::class.java.name, sheet.component!!.className)
        Robolectric.buildActivity(ProxyBillingActivity::class.java, sheet).setup()
        awaitCalls()
    }

    private fun shot(root: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // Idles first so pending layout and drawing run; maxOf(…, 1) keeps the bitmap at least
        // 1×1, since createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Written relative to the working directory as target/offers-<name>.png.
        File("target/offers-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Reads the balance from the server's account, not from PaymentManager's cached copy.
     */
    private fun diamonds() = runBlocking { PaymentManager.service.getAccountInfo() }.data!!.diamonds

    /**
     * Removes each setting the tests add, including the nested asr entry and ConfigValues' cached
     * copy of it, and clears the test purchase, so a later test's Play sheet answers unpaid again.
     */
    @After fun end() {
        backend.settings().remove("first_recharge_info")
        backend.settings().remove("pay_channels")
        backend.settings().getAsJsonObject("asr")?.remove("direct_messages_new")
        ConfigValues.cache.remove("direct_messages_new")
        ProxyBillingActivity.clearPurchaseForTest()
        endTest()
    }

    @Test
    fun firstChargeOfferOpensOnTheMainScreenASecondTierPickedAndEndsUnpaid() {
        // Two tiers: diamonds_100 at 20 off and diamonds_500 at 50 off, each with a coin reward;
        // the "20% OFF" and "50% OFF" checks below come from these values.
        backend.settings().add("first_recharge_info", JsonParser.parseString("{" +
            "\"diamonds_100\":{\"off\":20,\"reward\":[{\"num\":100,\"resource_id\":\"coins\",\"resource_type\":\"coins\",\"valid_day\":0}]}," +
            "\"diamonds_500\":{\"off\":50,\"reward\":[{\"num\":500,\"resource_id\":\"coins\",\"resource_type\":\"coins\",\"valid_day\":0}]}}"))
        // Diamond SKUs are cached under "sku_cache_"; the boost and accost tests use
        // "sku_cache_other_product_".
        playStore("sku_cache_", "diamonds_100" to "$0.99", "diamonds_500" to "$4.99")
        // Four days old, past the three days after sign-up that WalletShopTest shows the
        // first-charge offer waits.
        signUp("5562100", daysAgo = 4)
        val main = startMain()
        // The day's check-in comes first; closed, the offer follows.
        val offer = await {
            // On each poll, the check-in dialog is closed only while exactly one is shown
            // (singleOrNull), and the wait ends only once a first-charge dialog is resumed.
            main.supportFragmentManager.fragments.filterIsInstance<DailyRewardDialog>().singleOrNull()?.binding?.closeIv?.performClick()
            main.supportFragmentManager.fragments.filterIsInstance<FirstChargeRewardDialog>().firstOrNull()?.takeIf { it.isResumed }
        }
        val root = offer.requireView()
        val tabs = root.findViewById<RecyclerView>(com.sylabex.ofo.R.id.tab_list)
        shot(offer.requireDialog().window!!.decorView, "first-charge")

        // Waits until the second tab has been laid out, so it can be clicked later.
        await { tabs.getChildAt(1) }
        // The first tier's page: its coins over its rewards.
        val tier = await { offer.childFragmentManager.fragments.filterIsInstance<com.sylabex.bill.firstcharge.FirstChargeRewardFragment>().firstOrNull { it.isResumed && it.binding.listView.childCount > 0 } }
        assertTrue(tier.binding.titleView.isShown && tier.binding.titleView.text.endsWith(" coins"))
        shot(offer.requireDialog().window!!.decorView, "first-charge-tier")
        // With no tab picked yet, the first tier's cached price and its off value are shown.
        assertEquals("Pay $0.99", root.findViewById<TextView>(com.sylabex.ofo.R.id.pay_text).text.toString())
        assertEquals("20% OFF", root.findViewById<TextView>(com.sylabex.ofo.R.id.discount_text).text.toString())
        // The second tier is picked from its tab: the pay text and discount follow it.
        tabs.getChildAt(1).performClick()
        // Tab index 1 selects the second tier, diamonds_500.
        assertEquals("diamonds_500", offer.selectedProduct!!.product_id)
        assertEquals("Pay $4.99", root.findViewById<TextView>(com.sylabex.ofo.R.id.pay_text).text.toString())
        assertEquals("50% OFF", root.findViewById<TextView>(com.sylabex.ofo.R.id.discount_text).text.toString())
        // Pay: the Play sheet answers unpaid; nothing is granted and the offer stays.
        root.findViewById<View>(com.sylabex.ofo.R.id.pay_btn).performClick()
        playSheet()
        // The sheet answered unpaid, so the server still holds zero diamonds.
        assertEquals(0L, diamonds())
        assertEquals(true, offer.isResumed)
    }

    @Test
    fun webCheckoutOfABoostPackOpensThePaymentPageAndEndsUnpaid() {
        // Three channels, with Bank marked is_hide; so row 0 is Google Play, row 1 Card and row 2
        // Wallet, and Bank appears only after the last row is tapped.
        backend.settings().add("pay_channels", JsonParser.parseString("{\"default\":[{\"name\":\"Card\",\"paytype\":\"card\"},{\"name\":\"Wallet\",\"paytype\":\"wallet\"},{\"name\":\"Bank\",\"paytype\":\"bank\",\"is_hide\":true}]}"))
        playStore("sku_cache_other_product_", "boost_times_1" to "$0.99", "boost_times_5" to "$4.95")
        signUp("5562200")
        val main = startMain()
        // Switches to the home tab and waits with awaitCalls before using its fragment.
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        awaitCalls()
        // No boosts left: the home tab's boost entry offers packs; the second is bought through the web pay channels.
        (main.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment).binding.boostEntry.getChildAt(0).performClick()
        val offer = await { main.supportFragmentManager.fragments.filterIsInstance<BuyBoostTimesDialog>().firstOrNull()?.takeIf { it.isResumed } }
        val packs = offer.requireView().findViewById<RecyclerView>(com.sylabex.ofo.R.id.iconView)
        // Picks the second pack; tapping subtitleView then opens the pay-method sheet,
        // StartPayDialog.
        await { packs.getChildAt(1) }.performClick()
        offer.requireView().findViewById<View>(com.sylabex.ofo.R.id.subtitleView).performClick()
        val methods = await { main.supportFragmentManager.fragments.filterIsInstance<StartPayDialog>().firstOrNull()?.takeIf { it.isResumed } }
        val rows = methods.requireView().findViewById<RecyclerView>(com.sylabex.ofo.R.id.footer_view)
        // Google Play, then the two channels the server offers.
        await { rows.getChildAt(2) }
        shot(methods.requireDialog().window!!.decorView, "pay-methods")
        assertEquals("Wallet", rows.getChildAt(2).findViewById<TextView>(com.sylabex.ofo.R.id.payChannelName).text.toString())
        // The hidden channel waits behind the sheet's last row, which lists it.
        val more = methods.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.more_view)
        // The last row must be laid out with text before it is tapped.
        assertTrue(more.isShown && more.width > 0 && more.text.isNotEmpty())
        (more.parent as View).performClick()
        // Searches every row by its shown name; the ?. chain lets rows without a payChannelName
        // view be skipped.
        val bank = await { (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(com.sylabex.ofo.R.id.payChannelName) }.firstOrNull { it?.text?.toString() == "Bank" } }
        assertTrue(bank.isShown)
        // Row 1 is Card.
        rows.getChildAt(1).performClick()
        // The order's payment page opens; she leaves it without paying.
        val page = await { shadowOf(app).nextStartedActivity }
        assertEquals(StartPayActivity::class.java.name, page.component!!.className)
        // The main screen is paused before the checkout starts, and resumed after the checkout
        // pauses. The checkout is then stopped and destroyed, and the app reports the unpaid order
        // as a toast.
        mainScreen!!.pause()
        val checkout = Robolectric.buildActivity(StartPayActivity::class.java, page).setup()
        shot(checkout.get().window.decorView, "checkout")
        checkout.pause()
        mainScreen!!.resume()
        checkout.stop().destroy()
        awaitCalls()
        assertEquals("The payment was not completed", ShadowToast.getTextOfLatestToast())
        // A missing boost_info counts as 0 remaining boosts.
        assertEquals(0, LoginModel.currentUser.boost_info?.remaining_boost_times ?: 0)
    }

    @Test
    fun accostTimesBoughtFromTheProfileEditorEndUnpaidUnlessTheStoreAnswersPaid() {
        // The server's config lets the accost count offer more.
        backend.settings().let { if (!it.has("asr")) it.add("asr", com.google.gson.JsonObject()); it.getAsJsonObject("asr") }.addProperty("direct_messages_new", 2)
        // Two accost packs with cached prices; the second, $19.80, is checked on row 1 below.
        playStore("sku_cache_other_product_", "accost_times_5" to "$4.95", "accost_times_20" to "$19.80")
        signUp("5562300")
        val main = startMain()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        awaitCalls()
        // Clears the recorded starts, so the next started activity read below is the profile
        // screen opened by the tap.
        shadowOf(app).clearNextStartedActivities()
        (main.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment).binding.rootLayout.performClick()
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = await { screen.supportFragmentManager.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()?.takeIf { it.isResumed } }
        // Waits with awaitCalls after the editor resumes, before its accost count is tapped.
        awaitCalls()
        page.binding.accostLeftTime.performClick()
        val offer = await { screen.supportFragmentManager.fragments.filterIsInstance<BuyAccostTimesDialog>().firstOrNull()?.takeIf { it.isResumed } }
        val packs = offer.binding.recyclerView
        await { packs.getChildAt(1) }
        shot(offer.requireDialog().window!!.decorView, "accost")
        // Two packs, one for each setting written above; "3" is the count before any purchase.
        assertEquals(2, packs.adapter!!.itemCount)
        assertEquals("$19.80", packs.getChildAt(1).findViewById<TextView>(com.sylabex.ofo.R.id.price).text.toString())
        assertEquals("3", offer.binding.remainingTimes.text.toString())

        // Selects a pack row, taps buy, then lets the Play sheet answer.
        fun buy(row: Int) {
            packs.getChildAt(row).performClick()
            offer.binding.buyButton.performClick()
            playSheet()
        }
        // The store answers unpaid: nothing is granted (a new user's three free ones stay).
        buy(0)
        // Reads the count from the server, not from the cached user.
        assertEquals(3, runBlocking { RequestHelper.api.create(OfoApiService::class.java).getUserInfo(LoginModel.currentUser.user_id) }.data!!.remaining_accost_times)
        // The test's own purchase of the twenty-times pack: granted by the server, shown as added and on the profile.
        ProxyBillingActivity.setPurchaseForTest("{\"orderId\":\"GPA.accost20\",\"productId\":\"accost_times_20\",\"purchaseToken\":\"token-accost20\",\"purchaseState\":0}", "signature")
        buy(1)
        // The success dialog is looked for in both the profile screen's and the main screen's
        // fragments.
        val added = await { (screen.supportFragmentManager.fragments + main.supportFragmentManager.fragments).filterIsInstance<BuyAccostSuccessDialog>().firstOrNull()?.takeIf { it.isResumed } }
        shot(added.requireDialog().window!!.decorView, "accost-added")
        assertEquals("+20", added.binding.labelText.text.toString())
        // The profile line is the string resource formatted with 23, the three free times plus the
        // twenty bought.
        assertEquals(app.getString(2131886582, 23), page.binding.accostLeftTime.text.toString())
        // Its OK button closes it.
        added.binding.detailText.performClick()
        // Waits until the dialog is no longer added to its fragment manager.
        await { added.takeIf { !it.isAdded } }
    }
}
