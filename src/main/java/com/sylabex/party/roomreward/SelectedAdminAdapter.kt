/*
 * Shows the admins picked so far, each with avatar, nickname and a delete icon handled by
 * CoverClickListener. The list lives here but is filled from outside: ReceiverSelectListener
 * appends to it directly and checks maxSelectCount itself before doing so.
 */
package com.sylabex.party.roomreward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImageSimple
import com.sylabex.party.coverphoto.CoverClickListener
import country.list.GenericViewHolder

class SelectedAdminAdapter(
    private val activity: DistributeRoomRewardActivity,
    @get:JvmName("maxSelectCountField") val maxSelectCount: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty and is never capped here; maxSelectCount is only read by callers.
     */
    @get:JvmName("selectedReceiversField")
    val selectedReceivers = ArrayList<PartyRewardReceiver>()

    override fun getItemCount(): Int {
        return selectedReceivers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GenericViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mdl_partyreward_admincover_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val receiver = selectedReceivers[position]
        loadImageSimple(receiver.avatar, holder.itemView.findViewById<ImageView>(R.id.avatar_image))
        holder.itemView.findViewById<TextView>(R.id.nickname_text).text = receiver.nickname
        holder.itemView.findViewById<View>(R.id.cover_delete_iv).let {
            // The delete listener keeps this bind's position, so the list must be redrawn after
            // any removal for later deletes to hit the right entry.
            it.setOnClickListener(CoverClickListener(it, activity, this, position))
        }
    }

    public final fun getActivity(): DistributeRoomRewardActivity {
        return activity
    }

    public final fun getMaxSelectCount(): Int {
        return maxSelectCount
    }

    public final fun getSelectedReceivers(): ArrayList<PartyRewardReceiver> {
        return selectedReceivers
    }
}
