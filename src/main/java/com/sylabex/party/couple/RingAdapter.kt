/*
 * Shows a list of rings as rows, each with a thumbnail, name, price and, for a positive bagNum, an
 * "xN" count. The row whose ring equals selectedRing is drawn selected. Each row's click is handed
 * to a ProfileClickListener built with this adapter and the row position.
 */
package com.sylabex.party.couple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.profile.ProfileClickListener
import image.loadImageSimple

class RingAdapter(val ringList: List<Ring>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Callback for a chosen ring. onRingSelected reads and writes this same field, so setting
     * either one replaces the other.
     */
    var onItemClick: ((Ring) -> Unit)? = null

    /** The names the row click listener (ProfileClickListener type 1) reads them by. */
    val rings: List<Ring> get() = ringList
    var onRingSelected: ((Ring) -> Unit)?
        get() = onItemClick
        set(value) { onItemClick = value }

    /**
     * Starts as the first ring, so an empty list throws IndexOutOfBoundsException here. Changing
     * it does not redraw rows; rows only pick it up on their next bind.
     */
    var selectedRing = ringList[0]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_physical_lover_ring, parent, false)
        view!!
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ringViewHolder = holder as GiftViewHolder
         // Compares with ==, which calls Ring.equals, so an equal copy of the selected ring is
         // also drawn selected.
         ringViewHolder.root.isSelected = ringList[position] == selectedRing
        loadImageSimple(ringList[position].thumbnail, ringViewHolder.icon)
        ringViewHolder.priceText.text = ringList[position].name
        ringViewHolder.countText.text = ringList[position].price.toString()
        val bagNum = ringList[position].bagNum
        val priceLayout = ringViewHolder.priceLayout
        // 0 and 8 are View.VISIBLE and View.GONE. For example, bagNum 3 shows the price layout
        // with "x3", while bagNum 0 removes it from the layout.
        if (bagNum > 0) {
            priceLayout.visibility = 0;
            ringViewHolder.priceLabel.text = "x${ringList[position].bagNum}";
        } else {
            priceLayout.visibility = 8;
        }
        ringViewHolder.root.setOnClickListener(
            ProfileClickListener(this, position, 1)
        );
    }

    override fun getItemCount(): Int {
        return ringList.size
    }


}
