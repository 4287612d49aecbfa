/*
 * Handles a failed purchase report. Error code -101 is treated as a success: it posts
 * PaySuccessEvent, drops the cached purchase, tracks server_pay_coin_success, shows loading
 * message 3, and refreshes either the balance or the product times. Any other code posts
 * PayFailEvent, shows message 4 and toasts the error message.
 */
package com.sylabex.bill

import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.dialog.DialogHelper
import com.sylabex.party.ranking.ToastUtils
import events.PayFailEvent
import events.PaySuccessEvent
import org.greenrobot.eventbus.EventBus

internal fun buyProductError(orderId: String, diamond: BuyDiamond, it: LitNetError) {
    if (it.code == -101) {
        EventBus.getDefault().post(PaySuccessEvent())
        //清除缓存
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

        //埋点
        val event = GAEvent("server_pay_coin_success")
        event.putString("order_id", orderId)
        event.track()

        // Runs even when no cached purchase matched the orderId.
        PaymentManager.loadingDialog?.showMessage(3, orderId)

        // 更新们数据管理器
        if (diamond.diamonds > 0) {
            //购买钻石，更新余额
            PaymentManager.updateAccountInfo()
        } else
            PaymentManager.updateOtherProductTimes(
                diamond.times,
                diamond.product_id
            )

        if (diamond.product_id == "unpay_lucky_bags") EventBus.getDefault()
            .post(DialogHelper())
        // Returning here keeps the -101 path out of the failure handling below.
        return
    }
    EventBus.getDefault().post(PayFailEvent())
    PaymentManager.loadingDialog?.showMessage(4, orderId)
    val message = it.message
    // A null message shows no toast.
    if (message != null) {
        ToastUtils.showToast(message)
    }
}
