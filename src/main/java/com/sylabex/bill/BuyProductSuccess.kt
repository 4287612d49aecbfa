/*
 * Handles a successful purchase report. It tracks the payment, removes the cached purchase and
 * stores the rest, shows loading message 3, refreshes the balance or product times, posts
 * PaySuccessEvent and toasts pay_success. For users created within 30 days it also logs purchase
 * events to Firebase and AppsFlyer, adding currency and revenue when the stored product's skuJson
 * parses. The product id unpay_lucky_bags also posts a DialogHelper event.
 */
package com.sylabex.bill

import android.widget.Toast
import com.valdator.app.analyse.GAModel
import app.thread.TimeUtils
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.dialog.DialogHelper
import events.PaySuccessEvent
import org.greenrobot.eventbus.EventBus
import ui.ToastHelper

internal fun buyProductSuccess(orderId: String, diamond: BuyDiamond, it: Any?) {
    val event = GAEvent("server_pay_coin_success")
    event.putString("order_id", orderId)
    event.track()
    //清除缓存
    var removeItem: OfoPurchase? = null
    for (purchase in PaymentManager.successPurchases) {
        if (purchase.orderId == orderId) {
            removeItem = purchase
            break
        }
    }
    // If no cached purchase has this orderId, nothing is removed or stored, and the rest still
    // runs.
    removeItem?.let {
        PaymentManager.successPurchases.remove(it)
        d_2.G("consume_success_purchase", JsonUtils.toJson2(PaymentManager.successPurchases))
    }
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

    //发送事件
    EventBus.getDefault().post(PaySuccessEvent())

    ToastHelper.toast(
        app.context.AppHelper.application,
        app.context.AppHelper.application.getString(R.string.pay_success),
        Toast.LENGTH_SHORT,
        true,
        true
    )

    //上报事件：30天或7天内注册的用户
    if (TimeUtils.currentTimeSeconds() - LoginModel.currentUser.create_time <= 3600 * 24 * 30 || TimeUtils.currentTimeSeconds() - LoginModel.currentUser.create_time <= 3600 * 24 * 7
    ) {
        var skuDetail: SkuDetails? = null
        val productDetails = PaymentManager.findProduct(diamond.product_id)
        if (productDetails != null) {
            try {
                // A parse failure is only logged and leaves skuDetail null, as does a product that
                // findProduct cannot find. In both cases the events are sent without currency or
                // revenue.
                skuDetail = SkuDetails(productDetails.skuJson)
            } catch (e: Exception) {
                LogUtils.logError("PaymentManager.reportPaySuccessEvent", e.localizedMessage)
            }
        }

        val addParams = HashMap<String, Any>()
        val distinctId = GAModel.getInstance().getSdk().distinctId
        addParams["af_customer_user_id"] = distinctId
        addParams["ta_account_id"] = LoginModel.currentUser.user_id
        if (skuDetail != null) {
            addParams["af_currency"] = skuDetail.priceCurrencyCode
            addParams["currency"] = skuDetail.priceCurrencyCode
            // The value is divided by 1000000.0, so 4990000 becomes 4.99. The same number fills
            // both af_revenue and revenue.
            addParams["af_revenue"] = skuDetail.b() / 1000000.0
            addParams["revenue"] = skuDetail.b() / 1000000.0
        }
        //30天内注册的用户
        if (TimeUtils.currentTimeSeconds() - LoginModel.currentUser.create_time <= 3600 * 24 * 30
        ) {
            // Both events use the same addParams map. A user created 3 days ago gets
            // af_purchase_30 and then af_purchase_7.
            LogUtils.logFirebaseEvent("af_purchase_30")
            AppsFlyerLib.getInstance()
                .logEvent(app.context.AppHelper.application, "af_purchase_30", addParams)
        }

        //7天内注册的用户
        if (TimeUtils.currentTimeSeconds() - LoginModel.currentUser.create_time <= 3600 * 24 * 7
        ) {
            LogUtils.logFirebaseEvent("af_purchase_7")
            AppsFlyerLib.getInstance()
                .logEvent(app.context.AppHelper.application, "af_purchase_7", addParams)
        }
    }
    // The match is exact, so only the id unpay_lucky_bags posts the DialogHelper event.
    if (diamond.product_id == "unpay_lucky_bags") EventBus.getDefault()
        .post(DialogHelper())
}
