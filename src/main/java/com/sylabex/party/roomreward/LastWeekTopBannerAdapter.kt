package com.sylabex.party.roomreward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import image.loadImageSimple
import app.ui.binding.PartyViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerAdapter

/**
 * Each banner page's data is a list of up to three receivers; slots beyond the list size are
 * hidden.
 */
class LastWeekTopBannerAdapter(
    private val lastWeekLevel: PartyRewardLevel,
    receivers: ArrayList<Any>
) : BannerAdapter<Any, BaseViewHolder>(receivers) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = PartyViewBinding.bind(
            LayoutInflater.from(parent!!.context).inflate(
                R.layout.item_party_room_reward, parent, false
            )
        ).root
        return BaseViewHolder(view)
    }

    override fun onBindView(
        holder: BaseViewHolder?,
        data: Any?,
        position: Int,
        pageSize: Int
    ) {
        // Unchecked cast: every page item must be a List<PartyRewardReceiver>.
        val data = data as List<PartyRewardReceiver>
        val binding = PartyViewBinding.bind(holder!!.itemView)
        val items = listOf(binding.listView, binding.countView, binding.labelView)
        for (i in 0 until 3) {
            if (data.size > i) {
                items[i].root.visibility = View.VISIBLE
                val item = data[i]
                // Only the first slot of the first page gets the owner's coin amount and the owner
                // flag; all others show adminCoin.
                val isLeader = if (position == 0 && i == 0) {
                    lastWeekLevel.ownerCoin
                } else {
                    lastWeekLevel.adminCoin
                }
                val isOwner = position == 0 && i == 0
                loadImageSimple(item.avatar, items[i].avatar)
                items[i].subtitleView.text = when {
                    // For example, 1_500_000 shows as 1.50M, 2_500 as 2.50K and 999 as 999.
                    isLeader >= 1_000_000 -> "%.2fM".format(isLeader / 1_000_000.0)
                    isLeader >= 1_000 -> "%.2fK".format(isLeader / 1_000.0)
                    else -> isLeader.toString()
                }
                items[i].titleView.text = item.nickname
                items[i].ownerFlag.visibility = if (isOwner) View.VISIBLE else View.GONE
            } else {
                items[i].root.visibility = View.GONE
            }
        }
    }
}
