/*
 * Shows one tab of gifts in a grid. The tab's list is fetched once the view exists, and three
 * orderings of it are kept so a sort choice can swap the grid without a new request. In
 * onViewCreated, the answer fills the three lists and showGifts builds a fresh adapter. The grid
 * then moves to targetGiftId or, failing that, to the session's saved choice for tab position 0.
 * Medal and progress events change the Gift objects held by the current adapter in place and
 * repost each match as a GiftMedalEvent.
 */
package com.sylabex.party.gift.fragments

import androidx.recyclerview.widget.RecyclerView

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import com.sylabex.compat.isViewActive
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.GiftSortPair
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.gift.GiftUtils
import com.sylabex.party.ranking.ToastUtils
import eventbus.AppEventBus
import events.GiftMedalEvent
import events.GiftProgressEvent
import events.MedalObtainEvent
import app.gift.adapter.GiftGridAdapter

class PartyGiftSubTypeChildFragment : PartyGiftSubTypeFragmentBase(), GiftSortListener {
    private val giftType by lazy {
        arguments?.getString("type")
    }

    /**
     * Filled only by a non-empty answer. In onSortSelected, localSort 0 picks this list, 1 picks
     * the secondary one, and any other value picks the tertiary one.
     */
    val defaultSortGifts = ArrayList<Gift>()
    val secondarySortGifts = ArrayList<Gift>()
    val tertiarySortGifts = ArrayList<Gift>()

    private val showPage by lazy { arguments?.getString("mShowPage") ?: "party" }

    private var giftAdapter: GiftGridAdapter? = null

    var partySession: PartySession? = null

    /**
     * If the id is not in the adapter's data, indexOfFirst gives -1 and position initialIndex (0)
     * is selected and scrolled to instead.
     */
    private fun scrollToGift(it: PartyGiftSubTypeChildFragment, giftId: String) {
        if (!it.isViewActive()) return
        val index = it.giftAdapter?.data?.indexOfFirst { it.id == giftId } ?: -1
        val targetPosition = if (index >= 0) index else initialIndex
        it.giftAdapter?.select(targetPosition)
        it.binding.giftRecycler.scrollToPosition(targetPosition)
    }

    override fun getTabName(): String {
        return giftType!!
    }

    private fun showGifts(list: List<Gift>) {
        if (!isViewActive()) return
        // Each call builds a new adapter, so any selection made in the old one is lost. The list
        // is copied, so a later clear of a sort list leaves the shown data as it was.
        giftAdapter = GiftGridAdapter(giftType!!).apply {
            setNewData(ArrayList(list))
        }
        bindAdapter(giftAdapter!!)
        // An empty list shows llEmpty and hides footerView, and a non-empty one does the reverse.
        binding.llEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        (binding.footerView as RecyclerView).visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    fun findGiftById(giftId: String): Gift? {
        return giftAdapter?.data?.firstOrNull { it.id == giftId }
    }

    override fun onSortSelected(sort: GiftSort) {
        if (!isViewActive()) return
        if (sort.localSort == 0) {
            showGifts(defaultSortGifts)
        }
        else if (sort.localSort == 1) {
            showGifts(secondarySortGifts)
        }
        else {
            showGifts(tertiarySortGifts)
        }
        (binding.footerView as RecyclerView).scrollToPosition(0)
    }

    override fun onObtainMedalEvent(event: MedalObtainEvent) {
        // Only gifts in the current adapter are touched. Every gift with a matching id gets the
        // medal and its own GiftMedalEvent.
        var giftList = giftAdapter?.data ?: return
        giftList.forEach {
            if (it.id == event.giftId) {
                it.medal_info = event.medal
                AppEventBus.getInstance().post(GiftMedalEvent(it.id, it.medal_info!!))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PartyModel.getInstance().currentSession?.let {
            partySession = it
        }
        // The request is made only when the type is neither null nor empty.
        if (giftType?.isNullOrEmpty() == false) {
            RequestHelper.request(lifecycleScope, {
                // Asked once the page's view is created, so an answer that is in at once is not dropped below.
                viewLifecycleOwner.lifecycle.withCreated {}
                RequestHelper.api.create(PartyApi::class.java).getGiftsByTab(giftType!!, showPage)
            }, { result: List<Gift>? ->
                // A success without a body shows nothing new.
                val it = result ?: return@request
                if (!isViewActive()) return@request
                if (it.isNotEmpty()) {
                    val shownGifts = GiftUtils.filterShown(ArrayList(it))
                    defaultSortGifts.clear()
                    defaultSortGifts.addAll(shownGifts)
                    secondarySortGifts.clear()
                    secondarySortGifts.addAll(GiftUtils.copyAndSortGiftsReversed(ArrayList(shownGifts)))
                    tertiarySortGifts.clear()
                    tertiarySortGifts.addAll(GiftUtils.copyAndSortGifts(ArrayList(shownGifts)))
                }
                // On an empty answer, the empty list itself is shown. The three sort lists keep
                // their earlier contents for later sort choices.
                showGifts(if (it.isNotEmpty()) defaultSortGifts else it)
                val rGiftId = targetGiftId
                if (!rGiftId.isNullOrEmpty()) {
                    scrollToGift(this, rGiftId)
                }
                else {
                    // The session's saved choice is used only when there is no target id and the
                    // choice belongs to tab position 0. The sort is also posted as a GiftSortPair.
                    val session = partySession
                    if (session != null) {
                        val choice = session.giftChoice
                        if (choice != null && choice.tabPosition == 0) {
                            onSortSelected(choice.giftTabInfo.sortType)
                            AppEventBus.getInstance().post(GiftSortPair(0, choice.giftTabInfo.sortType))
                            scrollToGift(this, choice.giftTabInfo.select_r_id)
                        }
                    }
                }
            }, {
                // An error is shown as a toast only when it has a message.
                ToastUtils.showToast(0, it?.message ?: return@request, false)
            })
        }
    }

    override fun onWalletUpdated(event: GiftProgressEvent) {
        var giftList = giftAdapter?.data ?: return
        giftList.forEachIndexed { index, gift ->
            if (gift.id == event.gift.id) {
                // Progress is capped at requiredProcess. For example, userProcess 8 plus progress
                // 5 against required 10 gives 13, which is not below 10, so it is set to 10. The
                // event is posted even when the value was already at the cap.
                if (gift.medal_info.userProcess + event.progress < gift.medal_info.requiredProcess) {
                    gift.medal_info.userProcess += event.progress
                }
                else gift.medal_info.userProcess = gift.medal_info.requiredProcess
                AppEventBus.getInstance().post(GiftMedalEvent(gift.id, gift.medal_info))
            }
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
