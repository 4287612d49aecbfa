/*
 * Handles taps on the first-charge dialog's buttons. Action 0 closes the dialog, and any other
 * action starts a purchase for the dialog's selected product. Both branches use the view's
 * clickable flag as a guard: a tap is handled only while the flag is set, and the flag is cleared
 * at once so repeated taps are dropped.
 */
package com.sylabex.bill.firstcharge

import android.view.View
import androidx.work.n_2
import com.google.android.gms.measurement.internal.a
import com.sylabex.ofo.util.LiveDataUtils

class FirstChargeButtonListener(
    private val view: View,
    private val dialog: FirstChargeRewardDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Dismissing with state loss allowed avoids the exception a plain dismiss
                    // throws after the host has saved its state.
                    dialog.dismissAllowingStateLoss()
                    n_2.f().run {
                        setPageName("first_charge_dialog")
                        setPageElement("close")
                        track()
                    }
                    // Posted with a 500 ms delay; until the flag is set again, further taps on
                    // this view do nothing.
                    view.postDelayed(ViewClickEnabler(view, 0), 500)
                }
            }

            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // When there is no selected product or its sku details are null, nothing is
                    // bought, but the flag is still cleared and a.s still runs.
                    dialog.selectedProduct?.skuDetails?.also {
                        // Falls back to LiveDataUtils.currentActivity() when the dialog has no
                        // activity; the !! throws if that is null too.
                        n_2.s(
                            dialog.activity ?: LiveDataUtils.currentActivity()!!,
                            dialog.selectedProduct!!
                        )
                        a.f("first_charge_dialog", "pay").run {
                            putString("price", it.price)
                            putString("product_id", dialog.selectedProduct!!.product_id)
                            track()
                        }
                    }
                    a.s(view, 1, 500L)
                }
            }
        }
    }
}
