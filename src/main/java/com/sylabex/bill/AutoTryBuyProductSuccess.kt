/*
 * Handles a successful retry report for a purchase. It first removes the cached purchase with the
 * same orderId and stores the remaining list. It then starts a background refresh of either the
 * user info or the coin balance. Finally it tracks the grant with code 0.
 */
package com.sylabex.bill

import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import kotlinx.coroutines.GlobalScope

internal fun autoTryBuyProductSuccess(orderId: String, diamond: BuyDiamond, it: Any?) {
    var removeItem: OfoPurchase? = null
    for (purchase in PaymentManager.successPurchases) {
        if (purchase.orderId == orderId) {
            removeItem = purchase
            break
        }
    }
    removeItem?.let {
        PaymentManager.successPurchases.remove(it)
        d_2.G("consume_success_purchase", JsonUtils.toJson2(PaymentManager.successPurchases))
    }

    val times: Int = diamond.times
    // A positive times value, such as 3, refreshes the user info. Zero or a negative value
    // refreshes the coin balance instead. A null result is skipped by the let.
    if (times > 0) {
        RequestHelper.request(GlobalScope, ::autoTryBuyProductUserInfoRequest, { it?.let(::autoTryBuyProductUserInfo) }, null)
    } else {
        //如果是金币，更新余额
        RequestHelper.request(GlobalScope, ::autoTryBuyProductAccountRequest, { it?.let(::autoTryBuyProductAccountUpdate) }, null)
    }
    //埋点
    val event = GAEvent("auto_grant_server_product")
    // The payload must be non-null, or the !! throws after both refreshes have already been
    // started.
    event.putString("order_id", diamond.payload!!.orderId)
    event.putString("product_id", diamond.payload!!.product_id)
    event.putInt(0, "code")
    event.track()
}
