/*
 * Shows the CP gift list in a recycler view. On view creation it observes the view model's frames
 * and then asks for CP gifts. Each non-empty emission is filtered through GiftUtils.filterShown
 * and cached as three lists: the filtered order, plus one from each GiftUtils sort helper.
 * onSortSelected switches between these caches, and showGifts builds a new adapter for every list
 * it shows, stored in adapter3, which the target-id selection then searches.
 */
package com.sylabex.party.gift.fragments

import androidx.recyclerview.widget.RecyclerView

import app.gift.adapter.GiftAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.gift.GiftUtils
import com.sylabex.party.gift.PartyGiftModel

class PartyCpGiftChildFragment : PartyCpGiftFragmentHiltBase(), GiftSortListener {

    companion object {
        const val defaultSortIndex = 0
    }

    /**
     * These three caches are refilled together on each non-empty emission. An empty emission
     * leaves them as they were, so a later sort switch shows the earlier data.
     */
    private val firstSortGifts: ArrayList<Gift> = ArrayList()
    private val secondSortGifts: ArrayList<Gift> = ArrayList()
    private val thirdSortGifts: ArrayList<Gift> = ArrayList()

    private var adapter3: GiftAdapter? = null

    override fun onSortSelected(sort: GiftSort) {
        // Example: localSort 0 picks the first cache, 1 the second, and any other value (2, -1)
        // the third.
        if (sort.localSort == 0) {
            showGifts(firstSortGifts)
        } else if (sort.localSort == 1) {
            showGifts(secondSortGifts)
        } else {
            showGifts(thirdSortGifts)
        }

        (binding.footerView as RecyclerView).scrollToPosition(0)
    }

    private val giftViewModel by viewModels<PartyGiftModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyModel.getInstance().currentSession
        // The observer is registered before getCPGifts is called below.
        LiveDataUtils.observe(this, giftViewModel.frames) { frames ->
            if (!frames.isNullOrEmpty()) {
                val shownGifts = GiftUtils.filterShown(frames.toMutableList())
                firstSortGifts.clear()
                firstSortGifts.addAll(shownGifts)
                secondSortGifts.clear()
                // toMutableList hands each helper a new list, so nothing a helper does to its
                // argument reaches shownGifts or firstSortGifts.
                secondSortGifts.addAll(GiftUtils.copyAndSortGiftsReversed(shownGifts.toMutableList()))
                thirdSortGifts.clear()
                thirdSortGifts.addAll(GiftUtils.copyAndSortGifts(shownGifts.toMutableList()))
            }
            // The first display, like each sort, shows only the frames the server marks shown.
            showGifts(if (frames.isNullOrEmpty()) frames!! else firstSortGifts)
            // This runs on every emission and only for a non-empty targetGiftId.
            targetGiftId?.takeIf { it.isNotEmpty() }?.let { targetId ->
                val index = adapter3?.data?.indexOfFirst { it.id == targetId }?.takeIf { it >= 0 } ?: 0
                adapter3?.onItemClick(index)
                (binding.footerView as RecyclerView).scrollToPosition(index)
            }
        }
        giftViewModel.getCPGifts()
    }

    private fun showGifts(gifts: List<Gift>) {
        // A new adapter per call replaces adapter3, so the lookup above searches the list shown
        // last.
        adapter3 = GiftAdapter(2)
        adapter3?.setList(gifts.toMutableList())
        bindAdapter(adapter3!!)
        // An empty list shows llEmpty and hides the recycler. A non-empty list does the reverse.
        binding.llEmpty.visibility = if (gifts.isEmpty()) View.VISIBLE else View.GONE
        (binding.footerView as RecyclerView).visibility = if (gifts.isEmpty()) View.GONE else View.VISIBLE
    }
}
