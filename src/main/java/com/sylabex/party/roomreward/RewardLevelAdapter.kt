/*
 * Shows one row per reward level in RoomRewardDialog, with its required trophies and senders,
 * owner and admin coins and admin count, and marks where the room stands. Rows are numbered from
 * 1, so position 0 is level 1, and currentLevel is compared on that 1-based scale.
 */
package com.sylabex.party.roomreward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper

class RewardLevelAdapter(
    private val dialog: RoomRewardDialog,
    private val levels: List<PartyRewardLevel>,
    private val currentLevel: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = levels.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RewardViewHolder(
            this,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.party_reward_level_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = levels[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name).apply {
            // Texts come from the dialog's strings, so the dialog must be attached when rows bind.
            this.text = dialog.getString(R.string.party_reward_level, position + 1)
        }
        holder.itemView.findViewById<TextView>(R.id.required_trophy_text).apply {
            this.text = dialog.getString(R.string.roomTrophies, AppHelper.formatWithCommas(item.requiredTrophy))
        }
        holder.itemView.findViewById<TextView>(R.id.required_senders_text).apply {
            this.text = dialog.getString(R.string.rewardReqtext2, AppHelper.formatCount(item.requiredSenders))
        }
        holder.itemView.findViewById<TextView>(R.id.owner_coin).apply {
            this.text = AppHelper.formatCount(item.ownerCoin)
        }
        holder.itemView.findViewById<TextView>(R.id.admin_coin).apply {
            this.text = AppHelper.formatCount(item.adminCoin)
        }
        holder.itemView.findViewById<TextView>(R.id.admin_num).apply {
            this.text = dialog.getString(R.string.rewardDialogAdminNum, item.adminNum)
        }
        holder.itemView.findViewById<View>(R.id.tags_layout).apply {
            // Levels below the current one show tags. With currentLevel 3, the rows for levels 1
            // and 2 show them; with currentLevel 0 or 1, no row does.
            this.visibility = if (position + 1 < currentLevel) View.VISIBLE else View.GONE
        }
        holder.itemView.findViewById<View>(R.id.current_level_tip_iv).apply {
            // Only the row whose level equals currentLevel shows the tip icon, so a currentLevel
            // above levels.count() marks no row.
            this.visibility = if (position + 1 != currentLevel) View.GONE else View.VISIBLE
        }
    }
}
