/*
 * Shows the privileged gifts of the current party session. onViewCreated observes the gift model's
 * privileged gifts and then asks the model to load them. Each response updates the shared user
 * suits, rebuilds the adapter with unlocked gifts ahead of locked ones, binds it and preselects a
 * gift. The preselected gift is targetGiftId when that is set, otherwise the session's saved
 * selection when its gift tab position is 3.
 */
package com.sylabex.party.gift.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.gift.adapter.GiftAdapter
import app.eventbus.EventBus
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.GiftSortPair
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.PartyGiftModel

class PartyPrivilegeChildFragment : PartyPrivilegeFragmentBase() {

    private val giftModelLazy = viewModels<PartyGiftModel>()
    private lateinit var partySession: PartySession
    private var adapter5: GiftAdapter? = null

    companion object {
        const val DEFAULT_POSITION = 0
        private fun scrollToGift(
            fragment: PartyPrivilegeChildFragment,
            targetId: String?
        ) {
            val adapter = fragment.adapter5
            // When no gift matches, indexOfFirst gives -1, which is clamped to 0, so the first
            // item is selected; with no adapter the position falls back to DEFAULT_POSITION and
            // only the scroll happens.
            val position = fragment.adapter5?.data
                ?.indexOfFirst { it.id == targetId }
                ?.coerceAtLeast(0)
                ?: DEFAULT_POSITION
            adapter?.onItemClick(position)
            fragment.binding.recyclerView.scrollToPosition(position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a current session the method returns before observing or loading, so the list
        // stays empty.
        partySession = PartyModel.getInstance().currentSession ?: return

        LiveDataUtils.observe(this, giftModelLazy.value.privilegedGifts) { response ->
            LoginModel.userInfo.user_suits = response.user_suits
            val gifts = response.res

            adapter5 = GiftAdapter(5).apply {
                // Unlocked gifts first, then locked ones
                val temp = arrayListOf<Gift>()
                // Each filter keeps input order, so [a locked, b, c locked] becomes [b, a, c].
                temp.addAll(gifts.filter { !it.locked() })
                temp.addAll(gifts.filter { it.locked() })
                C(temp)
            }

            bindAdapter(adapter5!!)
            val targetGiftId = this@PartyPrivilegeChildFragment.targetGiftId
            if (!targetGiftId.isNullOrEmpty()) {
                scrollToGift(this@PartyPrivilegeChildFragment, targetGiftId)
            } else {
                if (3 == partySession.giftChoice.tabPosition) {
                    EventBus.getDefault()
                        .post(GiftSortPair(
                            3,
                            partySession.giftChoice.giftTabInfo.sortType
                        ))
                    scrollToGift(this@PartyPrivilegeChildFragment, partySession.giftChoice.giftTabInfo.select_r_id)
                }
            }

        }
        // Called after the observer is registered, so the response reaches it.
        giftModelLazy.value.loadPrivileges()
    }

}
