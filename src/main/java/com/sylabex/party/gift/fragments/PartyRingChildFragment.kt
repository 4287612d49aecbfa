/*
 * Shows the ring gifts that PartyGiftModel publishes through its rings LiveData, holding the
 * filtered list plus a reverse-sorted and a sorted copy of it. A sort choice swaps which of those
 * lists is shown by binding a fresh GiftAdapter. After each load it selects the target gift, or,
 * when the saved tab position is 2, restores the saved sort and selected ring and posts that sort
 * on the event bus. The session is read before observing, and the load request comes last.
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
import eventbus.AppEventBus

/**
 * 礼物原戒指列表Fragment
 */
class PartyRingChildFragment : PartyRingFragmentBase(), GiftSortListener {
        


    private var adapter6: GiftAdapter? = null
    private val viewModel: PartyGiftModel by viewModels()

    companion object {
        private const val initialIndex = 0
    }

    private val allGifts = mutableListOf<Gift>()
    private val firstGroupGifts = mutableListOf<Gift>()
    private val secondGroupGifts = mutableListOf<Gift>()

    fun showGifts(gifts: List<Gift>) {
        // A new adapter is made on every call, so adapter6 always holds the list shown last, which
        // is the list scrollToGiftId searches.
        adapter6 = GiftAdapter(6)
        adapter6!!.setNewData(gifts.toMutableList())
        bindAdapter(adapter6!!)
        binding.llEmpty.visibility = if (gifts.isEmpty()) View.VISIBLE else View.GONE
        (binding.footerView as RecyclerView).visibility = if (gifts.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onSortSelected(sortType: GiftSort) {
        // A localSort of 0 shows the full list, 1 the reverse-sorted copy, and any other value the
        // sorted copy.
        if (sortType.localSort == 0) {
            showGifts(allGifts)
        } else if (sortType.localSort == 1) {
            showGifts(firstGroupGifts)
        } else {
            showGifts(secondGroupGifts)
        }
        (binding.footerView as RecyclerView).scrollToPosition(0)
    }

    private fun scrollToGiftId(id: String) {
        // indexOfFirst gives -1 for a missing id, and takeIf turns both -1 and 0 into
        // initialIndex. For example, a ring at index 3 gives 3, while a missing id gives 0.
        val index = adapter6?.data?.indexOfFirst { it.id == id }?.takeIf { it > 0 } ?: initialIndex
        adapter6?.onItemClick(index)
        (binding.footerView as RecyclerView).scrollToPosition(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips the observer entirely, so partySession is already set whenever the
        // observer reads it.
        partySession = PartyModel.getInstance().currentSession ?: return
        LiveDataUtils.observe(this, viewModel.rings) {
            if (!it.isNullOrEmpty()) {
                val originList = GiftUtils.filterShown(ArrayList(it))
                allGifts.clear()
                allGifts.addAll(originList)
                firstGroupGifts.clear()
                firstGroupGifts.addAll(GiftUtils.copyAndSortGiftsReversed(ArrayList(originList)))
                secondGroupGifts.clear()
                secondGroupGifts.addAll(GiftUtils.copyAndSortGifts(ArrayList(originList)))
            }
            // An empty result is shown as it is, which makes llEmpty visible and hides the list.
            showGifts(if (it.isNullOrEmpty()) it!! else allGifts)
            val target = targetGiftId
            if (!target.isNullOrEmpty()) {
                scrollToGiftId(target)
            } else {
                if (2 == partySession.giftChoice.tabPosition) {
                    onSortSelected(partySession.giftChoice.giftTabInfo.sortType)
                    AppEventBus.getDefault().post(GiftSortPair(
                        2, partySession.giftChoice.giftTabInfo.sortType
                    ))
                    scrollToGiftId(partySession.giftChoice.giftTabInfo.select_r_id)
                }
            }
        }
        viewModel.loadRings()
    }

    private lateinit var partySession: PartySession
}
