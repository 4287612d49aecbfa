/*
 * Shows partner gifts in a recycler view, with three orderings prepared in advance so that
 * switching sort needs no new request. Each non-empty delivery from partnerGifts is filtered
 * through GiftUtils.filterShown, kept as-is, reverse-sorted and sorted into the three lists, and
 * the unsorted list is shown. If targetGiftId is set, the matching gift is selected and scrolled
 * to. showGifts rebuilds the adapter on every call and switches between the list and the empty
 * view.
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

class PartnerGiftChildFragment : PartnerGiftFragmentHiltBase(), GiftSortListener {
    companion object {
        const val DEFAULT_SORT = 0
    }

    private var giftAdapter: GiftAdapter? = null
    /**
     * Filtered gifts in delivery order; with the two lists below, refilled only on non-empty data.
     */
    private val zeroSortGifts = ArrayList<Gift>()

    private val oneSortGifts = ArrayList<Gift>()

    private val otherSortGifts = ArrayList<Gift>()

    private val viewModel: PartyGiftModel by viewModels()

    /**
     * localSort 0 picks the filtered order, 1 the reversed sort, and any other value the plain
     * sort; the list then jumps back to the top.
     */
    override fun onSortSelected(sort: GiftSort) {
        if (sort.localSort == 0) {
            showGifts(zeroSortGifts)
        } else if (sort.localSort == 1) {
            showGifts(oneSortGifts)
        } else {
            showGifts(otherSortGifts)
        }
        (binding.footerView as RecyclerView).scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyModel.getInstance().currentSession

        LiveDataUtils.observe(this, viewModel.partnerGifts) {
            // On null or empty data the previous lists are kept, but an empty list is shown, so
            // the empty view appears.
            if (!it.isNullOrEmpty()) {
                val filted = GiftUtils.filterShown(ArrayList(it))
                zeroSortGifts.clear()
                zeroSortGifts.addAll(filted)
                oneSortGifts.clear()
                oneSortGifts.addAll(
                    GiftUtils.copyAndSortGiftsReversed(ArrayList(filted))
                )
                otherSortGifts.clear()
                otherSortGifts.addAll(GiftUtils.copyAndSortGifts(ArrayList(filted)))
            }
            showGifts(if (it.isNullOrEmpty()) it.orEmpty() else zeroSortGifts)

            if (!targetGiftId.isNullOrEmpty()) {
                val giftId = targetGiftId
                // Example: if the target id is missing, indexOfFirst gives -1, which is clamped to
                // 0 so the first gift is selected; a null adapter also yields 0.
                var position = giftAdapter?.j?.indexOfFirst { it.id == giftId } ?: 0
                if (position < 0) {
                    position = 0
                }
                giftAdapter?.onItemClick(position)
                (binding.footerView as RecyclerView).scrollToPosition(position)
            }
        }
        // Requested after the observer is registered so the result reaches it.
        viewModel.getPartnerGifts()
    }

    fun showGifts(gifts: List<Gift>) {
        // A fresh adapter on each call replaces the stored one, so later selection by position
        // uses the list being shown.
        val adapter = GiftAdapter(0).also { this.giftAdapter = it }
        val list = ArrayList(gifts)
        adapter.C(list)
        bindAdapter(adapter)
        // Empty input hides the recycler view and shows the empty layout instead.
        if (gifts.isEmpty()) {
            binding.llEmpty.visibility = View.VISIBLE
            (binding.footerView as RecyclerView).visibility = View.GONE
        } else {
            binding.llEmpty.visibility = View.GONE
            (binding.footerView as RecyclerView).visibility = View.VISIBLE
        }
    }
}
