/*
 * Reacts to a loaded product list by queueing the first charge reward dialog, handing the whole
 * list to the dialog through its argument bundle.
 */
package com.sylabex.ofo.business

import androidx.core.os.bundleOf
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.ProductList
import com.sylabex.bill.firstcharge.FirstChargeRewardDialog
import com.sylabex.compat.DialogFragmentInfo
import com.sylabex.compat.DialogQueueManager
import app.thread.TimeUtils

internal class FirstChargeProductsCallback(
    private val mainActivity: MainActivity
) : (ProductList) -> Unit {
    override fun invoke(res: ProductList) {
        // All three must hold: the reward flag is set, the reward info is neither null nor empty,
        // and MainActivity's own show check passes; otherwise nothing happens.
        if (res.hasFirstChargeReward && !res.chargeRewardInfo.isNullOrEmpty() && MainActivity.shouldShowFirstChargeDialog()) {
            d_2.F(TimeUtils.nowSeconds(), "first_charge_dialog_last_show_ts")
            // The !! requires the shared queue manager instance to exist before this callback
            // runs.
            DialogQueueManager.instance!!
                .addDialog(
                    DialogFragmentInfo(
                        "FirstChargeRewardDialog",
                        FirstChargeRewardDialog().apply {
                            // The dialog reads the product list back from its arguments under the
                            // key "k".
                            arguments = bundleOf("k" to res)
                        },
                        1,
                        null
                    )
                )
        }
    }
}
