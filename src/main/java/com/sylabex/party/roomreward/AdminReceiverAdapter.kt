/*
 * Lists every candidate receiver with its avatar, nickname and a selection toggle. Taps on the
 * toggle go to ReceiverSelectListener, which reads this adapter's receivers and updates both this
 * list and the activity's selected-admin list.
 */
package com.sylabex.party.roomreward

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImageSimple
import country.list.GenericViewHolder

class AdminReceiverAdapter(
    private val activity: DistributeRoomRewardActivity,
    private val maxSelectCount: Int,
    @get:JvmName("receiversField") val receivers: ArrayList<PartyRewardReceiver>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = receivers.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GenericViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.modle_partyreward_admin_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val receiver = receivers[position]
        loadImageSimple(receiver.avatar, holder.itemView.findViewById<ImageView>(R.id.avatar_image))
        holder.itemView.findViewById<TextView>(R.id.nickname_text).text = receiver.nickname
        holder.itemView.findViewById<ImageView>(R.id.select_iv).let {
            it.isEnabled = receiver.enabled
            it.isSelected = receiver.selected
            // The toggle copies the receiver's enabled and selected flags only at bind time, and
            // the listener keeps this bind's position. A flag change therefore shows only after
            // the adapter is notified.
            it.setOnClickListener(ReceiverSelectListener(it, activity, receiver, this, position))
        }
    }

    public final fun getActivity(): DistributeRoomRewardActivity {
        return activity
    }

    public final fun getMaxSelectCount(): Int {
        return maxSelectCount
    }

    /**
     * JvmName renames the property's getter, so this explicit getReceivers keeps its JVM name
     * without a signature clash.
     */
    public final fun getReceivers(): ArrayList<PartyRewardReceiver> {
        return receivers
    }
}
