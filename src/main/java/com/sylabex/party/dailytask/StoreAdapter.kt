package com.sylabex.party.dailytask

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.R
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.entity.RedemptionStoreItemInfo
import app.ui.binding.MineMallGiftViewBinding
import image.loadImageSimple
import util.showSafely

class StoreAdapter(
    private val activity: PartyDailyTaskListActivity,
) : BaseQuickAdapter<RedemptionStoreItemInfo, BaseViewHolder>(R.layout.mine_mall_gift_view) {
    /**
     * Tapping the thumbnail goes to PartyClickListener with case 4. Tapping the action text starts
     * a redemption.
     */
    override fun convert(holder: BaseViewHolder, item: RedemptionStoreItemInfo) {
        val ltInnerPadding = MineMallGiftViewBinding.bind(holder.itemView)
        ltInnerPadding.messageText.text = item.resource_type
        loadImageSimple(item.thumbnail, ltInnerPadding.ivProduct)
        ltInnerPadding.titleText.text = item.name
        ltInnerPadding.subtitleText.text = item.green_diamond_price.toString()
        ltInnerPadding.ivProduct.setOnClickListener(PartyClickListener(4, activity, item))
        ltInnerPadding.actionText.setOnClickListener {
            onRedeemClick(item, activity, ltInnerPadding)
        }
    }

    companion object {
        /**
         * A background is for the user's own room: the server's has_party answer opens the redeem
         * dialog, or tells her she has no room (StoreItemHasPartyCallback). Other items open it at once.
         */
        @JvmStatic
        fun onRedeemClick(item: RedemptionStoreItemInfo, activity: PartyDailyTaskListActivity, itemBinding: MineMallGiftViewBinding) {
            if (item.resource_type == "background") activity.viewModel.requestWithResult({ requestHasParty() }, StoreItemHasPartyCallback(activity, item, itemBinding), null)
            else redeem(item, activity) { }
        }

        /** Opens the redeem dialog for the item; [onUnavailable] runs instead when a background can't be redeemed. */
        @JvmStatic
        fun redeem(item: RedemptionStoreItemInfo, activity: PartyDailyTaskListActivity, onUnavailable: () -> Unit) {
            // Backgrounds need a server availability check before the redeem dialog can open. If
            // unavailable, onUnavailable disables the card's action and no dialog is shown. All other
            // types open the dialog straight away.
            if (item.resource_type == "background") {
                // A background is for the user's own room: it is available when the user has one.
                activity.viewModel.requestWithResult({
                    requestHasParty()
                }, { info: com.sylabex.party.entity.HasPartyInfo ->
                    if (info.has_party) {
                        val dialog = PartyDailyTaskRedeemDialog()
                        dialog.redemptionItem = item
                        activity.showSafely(dialog)
                    } else {
                        onUnavailable()
                    }
                }, null)
            } else {
                val dialog = PartyDailyTaskRedeemDialog()
                dialog.redemptionItem = item
                activity.showSafely(dialog)
            }
        }
    }
}
