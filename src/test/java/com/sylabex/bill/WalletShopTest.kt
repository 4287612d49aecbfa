/*
 * Checks the wallet and shop against the server's account: the wallet shows the server's coin
 * balance, a shop buy without enough coins opens PaymentDialog, and the server refuses an
 * underfunded buy. It also checks the rule that decides when the first-charge offer is shown.
 * Coins are credited directly on the backend before each check. The class's own await polls the
 * main looper.
 */
package com.sylabex.bill

import android.os.Looper
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import java.time.Duration
import com.sylabex.ofo.business.wallet.CoinsFragment
import com.sylabex.ofo.business.wallet.WalletActivity
import com.sylabex.ofo.business.wallet.shop.ShopActivity
import app.thread.TimeUtils
import backend.BackendStandIn
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.family.FamilyApi
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.wallet.shop.GiftPurchaseDialog
import com.sylabex.ofo.business.wallet.shop.ShopDialogClickListener
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyTextStyle
import com.sylabex.party.gift.PartyGiftModel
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

/** Wallet and shop: the balance comes from the server's account, too few coins stop a purchase, the first-charge offer waits. */
@RunWith(RobolectricTestRunner::class)
class WalletShopTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @After
    fun signOut() = endTest()

    /**
     * Returns LoginModel's current user after signing in, for its user_id.
     */
    private fun signUp(phone: String): UserInfo = runBlocking {
        phoneSignIn(phone)
        LoginModel.currentUser
    }

    /**
     * Up to 200 rounds: the looper clock advances 20 ms and the thread sleeps 25 ms. The loop
     * returns the first non-null value, else throws AssertionError "no answer".
     */
    private fun <T> await(get: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun walletShowsTheBalanceTheServerHolds() {
        val me = signUp("5513300")
        BackendStandIn.get().credit(me.user_id, 250)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        // Passes only once CoinsFragment has a view and its coin text reads "250".
        await {
            wallet.supportFragmentManager.fragments.filterIsInstance<CoinsFragment>().firstOrNull()
                ?.takeIf { it.view != null }?.binding?.tvCoins?.text?.toString()?.takeIf { it == "250" }
        }
        assertEquals(250L, PaymentManager.accountInfo.coins)
    }

    @Test
    fun tooFewCoinsOpenPaymentInsteadOfBuyingAndTheServerRefusesAnUnderfundedBuy() {
        val me = signUp("5513301")
        BackendStandIn.get().credit(me.user_id, 50)
        // Refreshes the cached account and waits until it shows 50, so the shop decides from the
        // credited balance.
        PaymentManager.updateAccountInfo()
        await { PaymentManager.accountInfo.coins.takeIf { it == 50L } }
        val activity = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val dialog = GiftPurchaseDialog(Gift(), "frame")
        dialog.selectedPrice = PartyTextStyle().apply { count = 1; ratio = 100f; text = "7" }
        // With 50 coins the tap opens a PaymentDialog in the shop activity, and pendingRefresh
        // stays false.
        ShopDialogClickListener(dialog, 1).onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is PaymentDialog })
        assertFalse(dialog.pendingRefresh)

        // The server prices the buy from its catalogue (480 coins), keeps the balance and answers with its refusal.
        val model = PartyGiftModel(RequestHelper.api.create(PartyApi::class.java), RequestHelper.api.create(FamilyApi::class.java))
        var error: LitNetError? = null
        // The callback stores the server's error, and await polls until it is set.
        model.buyShop(linkedMapOf("r_id" to "f2", "r_type" to "frame", "valid_days" to "30", "num" to "1"), null) { error = it }
        assertEquals("Not enough coins", await { error }.message)
        // The refused buy leaves the server balance at the 50 credited.
        assertEquals(50L, runBlocking { PaymentManager.service.getAccountInfo() }.data!!.coins)
    }

    @Test
    fun firstChargeOfferWaitsThreeDaysAfterSignUpThenComesOnceADay() {
        // 86400 seconds per day. With the last-show time at 0, an account 2 days old gets no offer
        // and one 4 days old gets it. A last show an hour ago blocks it again.
        val now = TimeUtils.nowSeconds()
        d_2.F(0L, "first_charge_dialog_last_show_ts")
        LoginModel.myInfo.create_time = now - 2 * 86400
        assertFalse(MainActivity.shouldShowFirstChargeDialog())
        LoginModel.myInfo.create_time = now - 4 * 86400
        assertTrue(MainActivity.shouldShowFirstChargeDialog())
        d_2.F(now - 3600, "first_charge_dialog_last_show_ts")
        assertFalse(MainActivity.shouldShowFirstChargeDialog())
    }
}
