/*
 * Handles the has-party result for a tapped store item. Members get a redeem dialog preset with
 * that item, and others get a toast.
 */
package com.sylabex.party.dailytask

import app.router.AppRouter
import com.sylabex.party.entity.HasPartyInfo
import com.sylabex.party.entity.RedemptionStoreItemInfo
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.MineMallGiftViewBinding

class StoreItemHasPartyCallback (
    private val activity: PartyDailyTaskListActivity,
    private val item: RedemptionStoreItemInfo,
    private val itemBinding: MineMallGiftViewBinding
) : (HasPartyInfo) -> Unit {

    override fun invoke(hasParty: HasPartyInfo) {
        if (hasParty.has_party) {
            AppRouter.show(activity, PartyDailyTaskRedeemDialog().apply {
                redemptionItem = item
            })
        } else {
            // The toast takes its text from the item view's context, not from the activity.
            ToastUtils.showToast(itemBinding.rootLayout.context.getString(R.string.party_ta_has_no_party), 0, 3)
        }
    }

}
