/*
 * One click handler serves three screens, chosen by kind: 0 hides the entry view's label and opens
 * the benefits dialog, 1 closes the reward dialog, and any other value closes the rule dialog.
 */
package com.sylabex.party.dailybenefits

import android.view.View
import util.AppRouter

class DailyBenefitClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Each cast throws if target is not the type that kind expects.
                target as PartyDailyBenEntryView
                target.binding.labelView.visibility = View.GONE
                AppRouter.showDialog(target.context, PartyDailyBenefitsDialog())
            }
            1 -> {
                target as PartyDailyBenefitRewardDialog
                target.dismissAllowingStateLoss()
            }
            else -> {
                target as PartyDailyBenRuleDialog
                target.dismissAllowingStateLoss()
            }
        }
    }
}
