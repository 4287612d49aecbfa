package com.sylabex.bill

import android.os.Looper
import com.sylabex.ofo.host.phoneSignIn
import backend.BackendStandIn
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An order that Google charged and the app consumed, but that the server never granted, is kept in the
 * app's own key-value store (d_2, over MMKV) under consume_success_purchase; the next start
 * (PaymentManager.init) reports it to the server again and forgets it once the server has granted it.
 */
@RunWith(RobolectricTestRunner::class)
class PendingOrderStoreTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @After
    fun signOut() {
        LoginModel.logout2()
    }

    private fun signIn(phone: String) = runBlocking {
        phoneSignIn(phone)
    }

    @Test
    fun ungrantedOrderIsReportedAtTheNextStartAndThenForgotten() {
        signIn("5512200")
        val payload = BuyDiamond.Payload().apply { token = "token-1"; orderId = "GPA.1"; product_id = "diamonds_100" }
        val kept = JsonUtils.toJson2(listOf(OfoPurchase("diamonds_100", "token-1", "GPA.1", payload = payload, time = 1)))
        d_2.G("consume_success_purchase", kept)
        assertEquals(kept, d_2.r("consume_success_purchase"))

        PaymentManager.init(RuntimeEnvironment.getApplication())
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (d_2.r("consume_success_purchase") != kept) break
            Thread.sleep(25)
        }
        assertEquals("[]", d_2.r("consume_success_purchase"))
        assertEquals(0, PaymentManager.successPurchases.size)
    }

    @Test
    fun orderTheServerAlreadyGrantedIsForgottenToo() {
        signIn("5512201")
        val payload = BuyDiamond.Payload().apply { token = "token-2"; orderId = "GPA.2"; product_id = "diamonds_100" }
        // The earlier run's report reached the server, but its answer never came back.
        runBlocking { PaymentManager.service.reportPayDiscountInform(BuyDiamond().apply { product_id = "diamonds_100"; this.payload = payload }) }
        val kept = JsonUtils.toJson2(listOf(OfoPurchase("diamonds_100", "token-2", "GPA.2", payload = payload, time = 1)))
        d_2.G("consume_success_purchase", kept)

        PaymentManager.init(RuntimeEnvironment.getApplication())
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (d_2.r("consume_success_purchase") != kept) break
            Thread.sleep(25)
        }
        assertEquals("[]", d_2.r("consume_success_purchase"))
    }

    @Test
    fun pendingOrderWaitsForTheUserWhoPaid() {
        signIn("5512202")
        val payload = BuyDiamond.Payload().apply { token = "token-3"; orderId = "GPA.3"; product_id = "diamonds_100" }
        val kept = JsonUtils.toJson2(listOf(OfoPurchase("diamonds_100", "token-3", "GPA.3", payload = payload, time = 1)))
        d_2.G("consume_success_purchase", kept)
        LoginModel.logout2()

        // Another user starts the app on this device: the order isn't theirs to report.
        signIn("5512203")
        PaymentManager.init(RuntimeEnvironment.getApplication())
        assertEquals(0, PaymentManager.successPurchases.size)
        LoginModel.logout2()

        signIn("5512202")
        assertEquals(kept, d_2.r("consume_success_purchase"))
    }
}
