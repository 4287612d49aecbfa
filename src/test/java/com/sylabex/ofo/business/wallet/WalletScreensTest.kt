package com.sylabex.ofo.business.wallet

import com.sylabex.ofo.host.await
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.sylabex.bill.DiamondDetailActivity
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.wallet.shop.FrameShopFragment
import com.sylabex.ofo.business.wallet.shop.GiftDetailDialog2
import com.sylabex.ofo.business.wallet.shop.GiftPurchaseDialog
import com.sylabex.ofo.business.wallet.shop.ShopActivity
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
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

/** The wallet from the mine tab: balance, top-up products, coins history; the shop's items, a buy and the backpack. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WalletScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val started = ArrayList<ActivityController<*>>()


    /** A finished profile signed in on this phone, then the launcher to MainActivity's tabs. */
    private fun startMain(phone: String, coins: Long = 0, diamonds: Int = 0): MainActivity {
        phoneSignIn(phone)
        val users = RequestHelper.api.create(OfoApiService::class.java)
        val me = runBlocking {
            users.updateUserInfo(mapOf("nickname" to "W$phone", "gender" to "female", "birthdate" to "2000-01-01",
                "photos" to listOf("photo-1"), "prefer_age_range" to "18-30", "prefer_meet" to "0"), "")
        }.data!!
        LoginModel.updateUserInfo(me)
        // The account holds its coins before the app starts (the start reads the balance once).
        BackendStandIn.get().credit(me.user_id, coins)
        if (diamonds > 0) {
            // Her login today brings her diamonds (the server's daily grant, set to this for her login alone).
            val settings = BackendStandIn.get().settings()
            val usual = settings.get("everyday_login_diamonds")
            settings.addProperty("everyday_login_diamonds", diamonds)
            runBlocking { users.getDiamonds() }
            settings.add("everyday_login_diamonds", usual)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java)
        started.add(Robolectric.buildActivity(type, launch).setup())
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { started.add(it) }.get()
    }

    /** Builds the activity the app started last, from the intent it started. */
    private fun <A : Activity> opened(type: Class<A>): A {
        val intent: Intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { started.add(it) }.get()
    }

    private fun shoot(activity: Activity, name: String) = shoot(activity.window.decorView, name)

    private fun shoot(root: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(Math.max(root.width, 1), Math.max(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After fun signOut() = endTest()

    /** The colour [avatar] draws at the middle of its top edge, where a frame over it shows; null where it has no frame. */
    private fun frameColour(avatar: com.sylabex.party.FrameAvatarView): Int? {
        if ((avatar.getChildAt(1) as? android.widget.ImageView)?.drawable == null) return null
        val bitmap = Bitmap.createBitmap(avatar.width, avatar.height, Bitmap.Config.ARGB_8888)
        avatar.draw(Canvas(bitmap))
        return bitmap.getPixel(avatar.width / 2, avatar.height / 25)
    }

    /** Another user's room, open, which the party tab lists. */
    private fun openRoom(phone: String, roomName: String) = runBlocking {
        phoneSignIn(phone)
        val room = RequestHelper.api.create(com.sylabex.party.PartyApi::class.java).createParty(mapOf("name" to roomName, "theme_id" to "1")).data!!
        RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
    }

    /** She enters the room of this name from the party tab and takes a seat: her seat's avatar. */
    private fun seatIn(roomName: String): com.sylabex.party.FrameAvatarView {
        val screen = com.sylabex.party.enterFromPartyTab(roomName)
        val seat = screen.binding.avatarLayout.getAvatarView(2) as com.sylabex.party.view.PartyAvatarView
        seat.binding.seatIcon.performClick()
        await { seat.binding.nameText.text.toString().takeIf { it == LoginModel.currentUser.nickname } }
        com.sylabex.party.settle()
        shoot(screen, "party-seat-framed")
        return seat.binding.avatarView
    }

    @Test
    fun walletFromTheMineTab() {
        openRoom("5533307", "Frame hall")
        val main = startMain("5533300", coins = 300)
        val tabs = main.findViewById<NaviTabView>(R.id.navi_tab_view)
        tabs.findTabByTag("mine")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The mine tab reads her account's coins.
        val coins = main.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.HomeMineFragment>().single().requireView().findViewById<TextView>(R.id.tv_coins)
        await { coins.text.toString().takeIf { it == "300" } }
        shoot(main, "mine")
        main.findViewById<View>(R.id.mine_wallet_cl).performClick()
        val wallet = opened(WalletActivity::class.java)
        awaitCalls()
        val products = wallet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.btnTopUp)
        await { products.adapter?.itemCount?.takeIf { it >= 2 } }
        await { wallet.findViewById<TextView>(R.id.tv_coins).text.toString().takeIf { it == "300" } }
        shoot(wallet, "wallet")
        wallet.findViewById<View>(R.id.cvContainer).performClick()
        val history = opened(WalletHistoryActivity::class.java)
        // Its received tab: the 300 coins credited.
        val received = await { history.supportFragmentManager.fragments.filterIsInstance<IncomeHistoryFragment>().firstOrNull()?.takeIf { it.adapter.data.size == 1 } }
        await { received.binding.listView.recyclerView.getChildAt(0) }
        shoot(history, "history")

        main.findViewById<View>(R.id.mine_shop_ll).performClick()
        val shop = opened(ShopActivity::class.java)
        val page = await { shop.supportFragmentManager.fragments.filterIsInstance<FrameShopFragment>().firstOrNull()?.takeIf { it.shopItems.size >= 2 } }
        val list = page.requireView().findViewById<RecyclerView>(R.id.frame_shop_list)
        shoot(shop, "shop")

        // Seven days of each frame: 70 and 140 coins, priced by the server; each buy ends in the bought item's days.
        for (row in 0..1) {
            val dialog = buyDialog(page, list, row)
            dialog.binding!!.buyButton.performClick()
            await { dialog.takeIf { !it.isAdded } }
            awaitCalls()
            val bought = await { page.childFragmentManager.fragments.filterIsInstance<GiftDetailDialog2>().firstOrNull { it.isResumed } }
            assertEquals(listOf("Star frame", "Moon frame")[row], bought.binding!!.nameText.text.toString())
            assertEquals("7 Days", bought.binding!!.daysText.text.toString())
            if (row == 0) shoot(bought.requireDialog().window!!.decorView, "bought")
            bought.binding!!.closeButton.performClick()
        }
        PaymentManager.updateAccountInfo()
        await { PaymentManager.accountInfo.coins.takeIf { it == 90L } }

        // The Moon frame for 30 days costs more than the 90 coins left: the payment sheet opens, nothing is bought.
        val moon = buyDialog(page, list, 1)
        val terms = moon.binding!!.recyclerView!!
        terms.getChildAt(1).findViewById<View>(R.id.name_text).performClick()
        shoot(moon.requireDialog().window!!.decorView, "buy")
        moon.binding!!.buyButton.performClick()
        val sheet = await { shop.supportFragmentManager.fragments.filterIsInstance<PaymentDialog>().firstOrNull { it.isResumed } }
        awaitCalls()
        assertEquals(90L, PaymentManager.accountInfo.coins)
        await { sheet.fragments[0].productAdapter?.itemCount?.takeIf { it >= 2 } }
        shoot(sheet.requireDialog().window!!.decorView, "payment")

        // The sheet's coins history lists the credit and the two buys.
        sheet.binding.closeButton.performClick()
        val details = opened(DiamondDetailActivity::class.java)
        val records = details.binding.listView.recyclerView
        // The recharge and the two buys, newest first.
        await { (records.adapter as MultiItemAdapter).data.takeIf { it.size == 3 } }
        await { records.getChildAt(2) }
        shoot(details, "coins-history")
        // Its expenditure tab: the two buys alone.
        details.binding.recyclerView.getChildAt(2).performClick()
        await { (records.adapter as MultiItemAdapter).data.takeIf { it.size == 2 } }

        // A top-up from the sheet (the second product, then its pay button) ends unpaid: no coins come.
        val page2 = sheet.fragments[0].requireView()
        page2.findViewById<RecyclerView>(R.id.list).getChildAt(1).performClick()
        page2.findViewById<View>(R.id.pag_pay).performClick()
        awaitCalls()
        assertEquals(90L, runBlocking { PaymentManager.service.getAccountInfo() }.data!!.coins)
        // The Theme and Vehicle tabs: each its own item.
        listOf("background", "effect").forEachIndexed { i, type ->
            shop.binding.tabLayout.tabStrip.getChildAt(i + 1).performClick()
            await<FrameShopFragment> { shop.supportFragmentManager.fragments.filterIsInstance<FrameShopFragment>().firstOrNull { it.type == type && it.shopItems.size == 1 } }
        }
        shoot(shop, "shop-vehicle")
        // The shop's bag button opens the items she owns (the shop titled Mine): her two frames, each with its days and Use.
        // She wears the Moon frame, then the Star frame in its place, then takes the Star frame off.
        shop.binding.bagIv.performClick()
        val mine = opened(ShopActivity::class.java)
        assertEquals("Mine", mine.binding.titleTv.text.toString())
        val owned = await { mine.supportFragmentManager.fragments.filterIsInstance<FrameShopFragment>().firstOrNull()?.takeIf { it.mineItems.size == 2 } }
        val rows = owned.requireView().findViewById<RecyclerView>(R.id.frame_shop_list)
        fun row(name: String) = await { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.item_shop_name).text.toString() == name } }
        fun use(name: String) = row(name).findViewById<TextView>(R.id.item_shop_use)
        fun worn() = listOf("Star frame", "Moon frame").map { use(it).text.toString() }
        assertEquals(listOf("Use", "Use"), worn())
        // Picture, name, days and Use one under another, none over the other.
        row("Star frame").let { r ->
            val views = listOf(R.id.item_shop_image, R.id.item_shop_name, R.id.item_shop_expire, R.id.item_shop_use).map { r.findViewById<View>(it) }
            assertTrue(views.all { it.isShown && it.height > 0 } && views.zipWithNext().all { (a, b) -> a.bottom <= b.top })
            assertEquals("7 days", r.findViewById<TextView>(R.id.item_shop_expire).text.toString())
        }
        shoot(mine, "shop-mine")
        // The frame she wears (a ring of its colour) shows around her avatar on the mine tab and, when she takes a seat
        // in a room, on her seat; taken off, it is gone.
        val avatar = main.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.HomeMineFragment>().single().requireView().findViewById<com.sylabex.party.FrameAvatarView>(R.id.avatar_view)
        for ((name, after, colour) in listOf(Triple("Moon frame", listOf("Use", "Using"), 0xFF3070E0.toInt()), Triple("Star frame", listOf("Using", "Use"), 0xFFE0A020.toInt()), Triple("Star frame", listOf("Use", "Use"), null))) {
            use(name).performClick()
            await { worn().takeIf { it == after } }
            await { (frameColour(avatar) == colour).takeIf { it } }
            // Each frame change refreshes the mine tab: it reads the 90 coins left after the two buys.
            await { coins.text.toString().takeIf { it == "90" } }
            if (colour == null) shoot(main, "mine-unframed")
            if (after == listOf("Using", "Use")) {
                shoot(mine, "shop-mine-worn")
                shoot(main, "mine-framed")
                val seat = seatIn("Frame hall")
                await { (frameColour(seat) == colour).takeIf { it } }
            }
        }
        // Back to the party tab (the app keeps the last tab for the next main screen).
        tabs.findTabByTag("party")!!.performClick()
    }

    @Test
    fun theWalletOpensOnItsCoinsTabShownSelected() {
        val main = startMain("5533700", coins = 300)
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.mine_wallet_cl).performClick()
        val wallet = opened(WalletActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = wallet.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        val coinsTab = tabs.getTabAt(0)!!.customView as TextView
        val diamondsTab = tabs.getTabAt(1)!!.customView as TextView
        assertEquals(0, tabs.selectedTabPosition)
        // The selected Coins tab is bold and larger than the Diamonds tab.
        assertTrue(coinsTab.typeface?.isBold == true)
        assertTrue(diamondsTab.typeface?.isBold != true)
        assertTrue(coinsTab.textSize > diamondsTab.textSize)
    }

    @Test
    fun diamondsTabExchangesDiamondsForCoins() {
        val main = startMain("5533600", diamonds = 1500)
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.mine_wallet_cl).performClick()
        val wallet = opened(WalletActivity::class.java)
        wallet.binding.tabLayout.getTabAt(1)!!.view.performClick()
        val tab = await { wallet.supportFragmentManager.fragments.filterIsInstance<DiamondFragment>().firstOrNull { it.isResumed } }
        val count = tab.binding.diamondCount
        assertEquals("1500", count.text.toString())
        val tiers = tab.binding.recyclerView
        await { tiers.getChildAt(5) }
        shoot(wallet, "diamonds")
        fun toast() = (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString()
        // 500 diamonds, then 1,000: each brings its coins and the new balance shows. Each exchange's account refresh
        // is in before the next exchange (two refreshes in flight may land out of order, the older last).
        for ((row, left, coins) in listOf(Triple(0, "1000", 175L), Triple(1, "0", 525L))) {
            tiers.getChildAt(row).performClick()
            await { count.text.toString().takeIf { it == left } }
            assertEquals(wallet.getString(R.string.mine_balance_diamond_exchanged), toast())
            await { PaymentManager.accountInfo.coins.takeIf { it == coins } }
        }
        shoot(wallet, "diamonds-exchanged")
        // No diamonds left: the next exchange is refused with the app's own answer.
        tiers.getChildAt(0).performClick()
        awaitCalls()
        assertEquals(wallet.getString(R.string.mine_balance_diamond_not_enough), toast())
        assertEquals("0", count.text.toString())
        // The diamonds record's Send tab lists the two exchanges.
        tab.binding.buyButton.performClick()
        val history = opened(WalletHistoryActivity::class.java)
        history.binding.tabLayout.getTabAt(1)!!.view.performClick()
        await { history.supportFragmentManager.fragments.filterIsInstance<ExpenditureHistoryFragment>().firstOrNull()?.takeIf { it.adapter.data.size == 2 } }
        shoot(history, "diamonds-record")
    }

    @Test
    fun webTopUpOpensThePayPageAndEndsUnpaid() {
        // The server turns on the wallet's web pay and names its page.
        val backend = BackendStandIn.get()
        backend.settings().addProperty("enable_h5_pay", true)
        backend.settings().addProperty("payment_url", System.getProperty(BackendStandIn.SETTING) + "thirdpay/h5")
        try {
            val main = startMain("5533400", coins = 50)
            main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.findViewById<View>(R.id.mine_wallet_cl).performClick()
            val wallet = opened(WalletActivity::class.java)
            val products = wallet.findViewById<RecyclerView>(R.id.btnTopUp)
            await { products.getChildAt(1) }
            shadowOf(app).clearNextStartedActivities()

            /** Picks a pack and taps top-up: the pay page opens on the server's page for that pack; returns the page. */
            fun payPage(row: Int, productId: String): Pair<Intent, ThirdPayWebActivity> {
                products.getChildAt(row).performClick()
                wallet.findViewById<View>(R.id.tvActionSwitch).performClick()
                val intent: Intent = await { shadowOf(app).nextStartedActivity }
                assertEquals(ThirdPayWebActivity::class.java.name, intent.component!!.className)
                val page = Robolectric.buildActivity(ThirdPayWebActivity::class.java, intent).setup().also { started.add(it) }.get()
                val loaded = android.net.Uri.parse(shadowOf(page.binding.webView).lastLoadedUrl)
                assertEquals("/thirdpay/h5", loaded.path)
                assertEquals(productId, loaded.getQueryParameter("product_id"))
                assertEquals("wallet", loaded.getQueryParameter("source"))
                return intent to page
            }
            /** The page (the web engine fetching it from the server) follows one of its links out; its result goes back to the wallet. */
            fun leave(intent: Intent, page: ThirdPayWebActivity, link: String) {
                val view = page.binding.webView
                val order = com.google.gson.JsonParser.parseString(java.net.URL(shadowOf(view).lastLoadedUrl).readText()).asJsonObject.getAsJsonObject("data")
                // The link as the web engine hands it to the client.
                val request = object : android.webkit.WebResourceRequest {
                    override fun getUrl() = android.net.Uri.parse(order[link].asString)
                    override fun isForMainFrame() = true
                    override fun isRedirect() = false
                    override fun hasGesture() = true
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                }
                assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request))
                assertTrue(page.isFinishing)
                shadowOf(wallet).receiveResult(intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
                awaitCalls()
            }

            // The first pack: the page placed an order; she leaves it without paying.
            val (first, page) = payPage(0, "diamonds_100")
            shoot(page, "third-pay")
            leave(first, page, "close_url")
            assertEquals("The payment was not completed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            // The second pack: she cancels before picking a way to pay; the page names no pay service and the app says so.
            val (second, page2) = payPage(1, "diamonds_500")
            leave(second, page2, "cancel_url")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("invalid toprizz_pay", (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
            // Nothing was paid: the coins stay as they were.
            assertEquals(50L, runBlocking { PaymentManager.service.getAccountInfo() }.data!!.coins)
            assertEquals("50", wallet.findViewById<TextView>(R.id.tv_coins).text.toString())
        } finally {
            backend.settings().remove("enable_h5_pay")
            backend.settings().remove("payment_url")
        }
    }

    /** Taps a shop row's buy button; returns the purchase sheet it opens. */
    private fun buyDialog(page: FrameShopFragment, list: RecyclerView, row: Int): GiftPurchaseDialog {
        page.childFragmentManager.fragments.filterIsInstance<GiftPurchaseDialog>().forEach { it.dismiss() }
        shadowOf(Looper.getMainLooper()).idle()
        list.getChildAt(row).findViewById<View>(R.id.item_shop_button).performClick()
        return await { page.childFragmentManager.fragments.filterIsInstance<GiftPurchaseDialog>().firstOrNull { it.isResumed } }
    }
}
