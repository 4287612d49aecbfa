/*
 * Shows the frame gift list by the same pattern as the CP fragment, observing suits and starting
 * the load with PartyGiftModel.loadFrames. It needs a current party session. Without one it
 * returns before observing or loading anything. After each emission it selects the non-empty
 * targetGiftId if one is set. Otherwise, when the session's saved gift choice is on tab position
 * 1, it restores that choice's sort and selected id and announces the sort on the EventBus. Unlike
 * the CP fragment, showGifts here never toggles an empty view.
 */
package com.sylabex.party.gift.fragments

import androidx.recyclerview.widget.RecyclerView

import app.gift.adapter.GiftAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.GiftSortPair
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.gift.GiftUtils
import com.sylabex.party.gift.PartyGiftModel
import app.eventbus.EventBus

class PartyFrameChildFragment : PartyFrameFragmentHiltBase(), GiftSortListener {

    companion object {
        const val defaultSortIndex = 0
        /** Selects the gift with the given id and scrolls to it, falling back to the first position. */
        @JvmStatic
        fun scrollToGiftId(fragment: PartyFrameChildFragment, giftId: String) {
            // Example: an id at position 3 gives 3. A missing id gives -1, which takeIf turns into
            // 0, and a null adapter4 also gives 0.
            val index = fragment.adapter4?.data?.indexOfFirst { it.id == giftId }?.takeIf { it >= 0 } ?: 0
            fragment.adapter4?.onItemClick(index)
            fragment.binding.giftRecycler.scrollToPosition(index)
        }
    }
    /**
     * This is assigned before the observer is registered, so every read inside the observer
     * happens after assignment.
     */
    private lateinit var partySession: PartySession

    private val firstSortGifts: ArrayList<Gift> = ArrayList()
    private val secondSortGifts: ArrayList<Gift> = ArrayList()
    private val thirdSortGifts: ArrayList<Gift> = ArrayList()

    private var adapter4: GiftAdapter? = null

    override fun onSortSelected(sort: GiftSort) {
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
        // With no current session, no observer is registered and no load starts, so the list stays
        // unset.
        val session = PartyModel.getInstance().currentSession ?: return
        partySession = session
        LiveDataUtils.observe(this, giftViewModel.suits) { suits ->
            if (suits != null && suits.isNotEmpty()) {
                // Each non-empty emission rebuilds all three caches. The sorted two start from
                // copies of the filtered list.
                val shownGifts = GiftUtils.filterShown(suits.toMutableList())
                firstSortGifts.clear()
                firstSortGifts.addAll(shownGifts)
                secondSortGifts.clear()
                secondSortGifts.addAll(GiftUtils.copyAndSortGiftsReversed(shownGifts.toMutableList()))
                thirdSortGifts.clear()
                thirdSortGifts.addAll(GiftUtils.copyAndSortGifts(shownGifts.toMutableList()))
            }
            showGifts(if (suits.isNullOrEmpty()) suits!! else firstSortGifts)
            // scrollToGiftId returns Unit, which is not null, so the run block below executes only
            // when targetGiftId is null or empty.
            targetGiftId?.takeIf { it.isNotEmpty() }?.let { scrollToGiftId(this, it) }
                ?: run {
                    // onSortSelected runs first so that adapter4 holds the saved sort's list
                    // before scrollToGiftId searches it for select_r_id.
                    if (1 == partySession.giftChoice.tabPosition) {
                        onSortSelected(partySession.giftChoice.giftTabInfo.sortType)
                        // The posted pair carries the same 1 as the tab position checked above,
                        // together with the restored sort.
                        EventBus.getInstance().post(GiftSortPair(1, partySession.giftChoice.giftTabInfo.sortType))
                        scrollToGiftId(this, partySession.giftChoice.giftTabInfo.select_r_id)
                    }
                }
        }
        // The observer above is in place before this load is started.
        PartyGiftModel.loadFrames(giftViewModel)
    }

    private fun showGifts(gifts: List<Gift>) {
        // Replacing adapter4 on each call keeps scrollToGiftId searching the list currently shown.
        adapter4 = GiftAdapter(3)
        adapter4?.setList(gifts.toMutableList())
        bindAdapter(adapter4!!)
    }
}
