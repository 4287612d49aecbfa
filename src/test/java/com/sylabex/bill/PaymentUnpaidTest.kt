package com.sylabex.bill

import android.content.ComponentName
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.work.n_2
import backend.BackendStandIn
import com.android.billingclient.api.ProxyBillingActivity
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import events.PayFailEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A Google Play purchase the app asks for (n_2.startGooglePay, as the wallet's buy button does) goes to
 * the Play purchase sheet, which answers unpaid: the app's failure branch runs and nothing is granted.
 * Only a test's own call (ProxyBillingActivity.setPurchaseForTest) makes the sheet answer paid; then the
 * app consumes the purchase and reports it to the server, which grants the diamonds.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentUnpaidTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    class PayEvents {
        var failed = 0

        @Subscribe
        fun onPayFailed(event: PayFailEvent) {
            failed++
        }
    }

    private val product = DiamondProduct().apply {
        product_id = "diamonds_100"
        diamonds = 100
        skuJson = "{\"productId\":\"diamonds_100\",\"type\":\"inapp\",\"price\":\"$0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}"
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @After
    fun signOut() = endTest()

    /** A signed-in user on a device with the Play Store, the app's billing started, and a screen to buy from. */
    private fun start(phone: String): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val playBilling = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(playBilling)
        shadowOf(app.packageManager).addIntentFilterForService(playBilling, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        runBlocking {
            phoneSignIn(phone)
        }
        PaymentManager.init(app)
        // The product list as the server sends it (its Play details cached from an earlier run).
        PaymentManager.diamondProducts.add(product)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Taps buy, then lets the Play purchase sheet the app opened answer. */
    private fun buy(activity: FragmentActivity) {
        n_2.startGooglePay(activity, product)
        idle()
        val sheet = shadowOf(activity).nextStartedActivity
        assertEquals(ProxyBillingActivity::class.java.name, sheet.component!!.className)
        Robolectric.buildActivity(ProxyBillingActivity::class.java, sheet).setup()
        idle()
    }

    @Test
    fun purchaseAnswersUnpaidAndNothingIsGranted() {
        val activity = start("5511300")
        val events = PayEvents()
        EventBus.getDefault().register(events)
        try {
            buy(activity)
        } finally {
            EventBus.getDefault().unregister(events)
        }
        assertEquals(1, events.failed)
        assertEquals("", d_2.r("pay_success_purchase"))
        // The server was told of no purchase: the account holds no diamonds.
        assertEquals(0L, runBlocking { PaymentManager.service.getAccountInfo() }.data!!.diamonds)
    }

    @Test
    fun purchaseSetByTheTestIsConsumedAndGrantedByTheServer() {
        val activity = start("5511301")
        ProxyBillingActivity.setPurchaseForTest(
            "{\"orderId\":\"GPA.7\",\"productId\":\"diamonds_100\",\"purchaseToken\":\"token-7\",\"purchaseState\":0}", "signature"
        )
        buy(activity)
        waitFor { PaymentManager.accountInfo.diamonds == 100L }
        assertEquals(100L, PaymentManager.accountInfo.diamonds)
        assertEquals("[]", d_2.r("pay_success_purchase"))
        assertEquals("[]", d_2.r("consume_success_purchase"))
    }

    @Test
    fun paidPurchaseOfAProductTheAppDoesNotSellIsLeftAlone() {
        val activity = start("5511303")
        ProxyBillingActivity.setPurchaseForTest(
            "{\"orderId\":\"GPA.9\",\"productId\":\"not_in_the_list\",\"purchaseToken\":\"token-9\",\"purchaseState\":0}", "signature"
        )
        buy(activity)
        // Not recorded as paid (the step before the consume), not reported: the server grants nothing.
        assertEquals("", d_2.r("pay_success_purchase"))
        assertEquals(0L, runBlocking { PaymentManager.service.getAccountInfo() }.data!!.diamonds)
    }
}
