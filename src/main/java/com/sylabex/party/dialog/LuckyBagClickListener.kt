/*
 * Handles the lucky bag dialog's two buttons: type 0 animates the dialog away, and any other type
 * logs a buy now event and starts a purchase for the unpay_lucky_bags product.
 */
package com.sylabex.party.dialog

import android.view.View
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.util.LogUtils

class LuckyBagClickListener(val dialog: UnpayLuckyBagDialog, val type: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> dialog.animateDismiss()
      else -> {
        com.applovin.exoplayer2.e.i.A_2.C("unpay_lucky_bags", "buy_now", "party")
        // Without loaded products or store details the code falls through to the error log; a
        // missing context returns without logging.
        if (!PaymentManager.activityProducts.isEmpty()) {
          val product = PaymentManager.findActivityProduct("unpay_lucky_bags")
          if (product?.skuDetails != null) {
            val activityProduct = PaymentManager.findActivityProduct("unpay_lucky_bags")
            val context = dialog.context
            if (context != null) {
              androidx.work.n_2.s(context, activityProduct!!)
            }
            return
          }
        }
        LogUtils.logError("UnpayLuckyBagDialog", "还未获取到语音房小额充值礼包google play 商品配置")
      }
    }
  }
}
