/*
 * Routes clicks in the benefits dialog by kind: 0 passes the view to onRuleClick, and any other
 * value dismisses the dialog.
 */
package com.sylabex.party.dailybenefits

import android.view.View

class PartyDailyBenefitDialogClickListener(val dialog: PartyDailyBenefitsDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.onRuleClick(v)
            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
