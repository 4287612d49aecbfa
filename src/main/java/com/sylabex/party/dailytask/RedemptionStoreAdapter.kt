package com.sylabex.party.dailytask

import app.ui.binding.ItemRedemptionStoreBinding
import com.sylabex.party.entity.RedemptionStoreItemInfo

/**
 * The redemption store's exchange tap for a row bound with [ItemRedemptionStoreBinding]
 * (SwitchClickListener case 15): the same as StoreAdapter's redeem tap; a background that can't be
 * redeemed disables the row.
 */
object RedemptionStoreAdapter {
    @JvmStatic
    fun onExchangeClick(item: RedemptionStoreItemInfo, activity: PartyDailyTaskListActivity, binding: ItemRedemptionStoreBinding) =
        StoreAdapter.redeem(item, activity) { binding.root.isEnabled = false }
}
