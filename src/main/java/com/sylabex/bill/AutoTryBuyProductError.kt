/*
 * Handles a failed retry report for a purchase. Only when the error code is -101 does it remove
 * the cached purchase with the same orderId, store the remaining list and track an
 * auto_grant_server_product event. Any other code does nothing, so the cached purchase is kept.
 */
package com.sylabex.bill

import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.JsonUtils

internal fun autoTryBuyProductError(orderId: String, diamond: BuyDiamond, it: LitNetError) {
    if (it.code == -101) {
        var removeItem: OfoPurchase? = null
        for (purchase in PaymentManager.successPurchases) {
            if (purchase.orderId == orderId) {
                removeItem = purchase
                break
            }
        }
        // Only the first purchase with a matching orderId is removed, and the list is stored only
        // when one was found.
        removeItem?.let {
            PaymentManager.successPurchases.remove(it)
            d_2.G("consume_success_purchase", JsonUtils.toJson2(PaymentManager.successPurchases))
        }

        //埋点
        val event = GAEvent("auto_grant_server_product")
        // The payload must be non-null here, or the !! throws before the event is tracked.
        event.putString("order_id", diamond.payload!!.orderId)
        event.putString("product_id", diamond.payload!!.product_id)
        event.putInt(-101, "code")
        event.track()
    }
}
