/*
 * Shows the gift grid for a party room: gifts posted by PartyGiftModel are filtered, kept in three
 * orderings, and the one matching the chosen sort is bound to a new GiftAdapter. onViewCreated
 * sets up the observer and then requests gifts, and each post rebuilds the lists and picks a gift
 * to select. That gift is targetGiftId if set, otherwise the session's saved gift choice. While
 * its view exists the fragment is registered as a listener on the current session, copying the
 * current user's group membership and level onto the session's room.
 */
package com.sylabex.party.gift.fragments

import com.sylabex.party.entity.ChatMessage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.gift.adapter.GiftAdapter
import bus.EventHub
import app.party.event.EventTask
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.GiftSortPair
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyRoomListener
import com.sylabex.party.PartySession
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.gift.GiftUtils
import com.sylabex.party.gift.PartyGiftModel
import com.sylabex.party.message.handler.MemberEnterModel

class PartyGiftChildFragment : PartyGiftFragmentHiltBase(), GiftSortListener, PartyRoomListener {

    private val viewModelLazy: Lazy<com.sylabex.party.gift.PartyGiftModel> = viewModels()

    var giftAdapter: GiftAdapter? = null
    private var partyRoomInfo: PartySession? = null
    /**
     * These three lists hold the same filtered gifts, allGifts in filterShown order and the other
     * two from the GiftUtils sort helpers. Every non-empty post rebuilds all three together.
     */
    private val allGifts = ArrayList<Gift>()
    private val popularGifts = ArrayList<Gift>()
    private val otherGifts = ArrayList<Gift>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PartyModel.getInstance().currentSession?.apply {
            partyRoomInfo = this
        }
        // When showPage is "chat" the session is cleared, so the saved gift choice is never
        // restored on that page.
        if (showPage == "chat") {
            partyRoomInfo = null
        }
        PartyModel.getInstance().currentSession?.apply {
            // The contains check keeps the fragment from being added twice when its view is
            // recreated under the same session.
            if (!listeners.contains(this@PartyGiftChildFragment)) {
                listeners.add(this@PartyGiftChildFragment)
            }
        }
        LiveDataUtils.observe(this, viewModelLazy.value.gifts) { posted ->
            // The gift list is posted untyped (the animation queue posts its files there too).
            val it: List<Gift> = (posted as? List<*>)?.filterIsInstance<Gift>() ?: emptyList()
            for (gift in it) {
                if (gift.is_colorful_gift) {
                    gift.restoreColorfulOriginInfo()
                }
            }
            // An empty post leaves the three lists as they were, and showGifts returns early on
            // it, so the previous grid stays.
            if (it.isNotEmpty()) {
                val filterShown = GiftUtils.filterShown(it.toList())
                allGifts.clear()
                allGifts.addAll(filterShown)
                popularGifts.clear()
                popularGifts.addAll(GiftUtils.copyAndSortGiftsReversed(filterShown.toList()))
                otherGifts.clear()
                otherGifts.addAll(GiftUtils.copyAndSortGifts(filterShown.toList()))
            }
            showGifts(if (it.isNotEmpty()) allGifts else it)
            val mTargetGiftId = targetGiftId
            // A target id takes precedence. The saved choice is used only when its tabPosition is
            // 0: its sort is applied, a GiftSortPair is posted on EventHub, and its select_r_id is
            // then selected.
            if (!mTargetGiftId.isNullOrEmpty()) {
                scrollToGift(mTargetGiftId)
            } else if (partyRoomInfo != null && partyRoomInfo!!.giftChoice != null) {
                if (partyRoomInfo!!.giftChoice.tabPosition == DEFAULT_TAB_POSITION) {
                    onSortSelected(partyRoomInfo!!.giftChoice.giftTabInfo.sortType)
                    EventHub.getDefault().post(
                        GiftSortPair(
                            DEFAULT_TAB_POSITION, partyRoomInfo!!.giftChoice.giftTabInfo.sortType
                        )
                    )
                    scrollToGift(partyRoomInfo!!.giftChoice.giftTabInfo.select_r_id)
                }
            }
        }
        // The request is made only after the observer is set up, so its posts go through the
        // handler above.
        viewModelLazy.value.getGifts()
    }

    override fun onSortSelected(sort: GiftSort) {
        // A localSort of 0 shows allGifts, 1 shows popularGifts, and any other value shows
        // otherGifts. The list is then scrolled back to the top.
        if (sort.localSort == 0) {
            showGifts(allGifts)
        } else if (sort.localSort == 1) {
            showGifts(popularGifts)
        } else {
            showGifts(otherGifts)
        }
        binding.recyclerView.scrollToPosition(0)
    }

    private fun showGifts(gifts: List<Gift>?) {
        if (binding == null) {
            return
        }
        if (gifts.isNullOrEmpty()) {
            return
        }
        // A new adapter is built on every call, so giftAdapter always refers to the one most
        // recently bound.
        val giftAdapter = GiftAdapter(4)
        this.giftAdapter = giftAdapter
        (binding.recyclerView.itemAnimator)?.addDuration = 500L
        // The adapter receives a copy, so a later clear or addAll on the backing lists does not
        // alter its data.
        giftAdapter.setNewData(gifts.toList())
        bindAdapter(giftAdapter)
        gifts.forEach {
            kotlin.reflect.full.a.D(it.fileid)
        }
    }

    private fun scrollToGift(giftId: String) {
        // A missing id (index -1) or a missing adapter falls back to position 0. For example, an
        // unknown id selects and shows the first gift.
        val indexOfFirst = giftAdapter?.data?.indexOfFirst { it.id == giftId } ?: 0
        val position = if (indexOfFirst < 0) 0 else indexOfFirst
        giftAdapter?.onItemClick(position)
        binding.recyclerView.scrollToPosition(position)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {

        private const val DEFAULT_TAB_POSITION = 0
    }

    override fun onRoomUpdated(partyRoom: PartyRoom) {
    }

    override fun onLevelChanged(old: PartyLevelInfo, up: PartyLevelInfo) {
    }

    override fun onMemberEntered(memberInfo: MemberEnterModel) {

    }

    override fun onUserUpdated(userInfo: UserInfo) {
        if (!isViewReady) { return }
        if (PartyModel.getInstance().currentSession == null) { return }

        // Only updates about the current user are applied. A missing group_medal_info resets
        // in_group to false and in_group_level to 0.
        if (LoginModel.isCurrentUser(userInfo.virtual_uid))
        {
            PartyModel.getInstance().currentSession?.apply {
                room.in_group = userInfo.group_medal_info?.in_group ?: false
            }
            PartyModel.getInstance().currentSession?.apply {
                room.in_group_level = userInfo.group_medal_info?.level ?: 0
            }
        }
    }

    override fun onMemberLevelUpgraded(info: MemberLevelUpgradeInfo) {
        // 我升级了
        if (!isViewReady) { return }
        if (PartyModel.getInstance().currentSession == null) { return }

        if (LoginModel.isCurrentUser(info.userInfo.virtual_uid)) {
            // Only a rise is applied: level 3 to 4 sets 4, while 4 to 4 or 4 to 3 leaves the level
            // unchanged.
            if (info.oldLevel < info.newLevel) {
                PartyModel.getInstance().currentSession?.apply {
                    room.in_group_level = info.newLevel
                }
            }
        }
    }

    override fun onStateChanged(in_group: Boolean) {
        if (!isViewReady) { return }
        if (PartyModel.getInstance().currentSession == null) { return }

        PartyModel.getInstance().currentSession?.apply {
            // Unlike the user callbacks, this one has no user check and applies any state it
            // receives.
            room.in_group = in_group
        }
    }

    override fun onMembersUpdated(message: List<ChatMessage>) {

    }

    override fun onEventReceived(event: EventTask) {

    }

    /**
     * Each listener callback that changes the room returns early while this is false.
     */
    private val isViewReady: Boolean
        get() = isAdded && !isDetached && view != null

    override fun onDestroyView() {
        // This removal pairs with the registration in onViewCreated, so the session stops calling
        // into the fragment once its view is gone.
        PartyModel.getInstance().currentSession?.listeners?.remove(this)
        super.onDestroyView()
    }
}
