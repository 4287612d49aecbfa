/*
 * Applies one page of home cards to the fragment. It records the first-load duration once and
 * clears the loading flag. On error it shows the retry view (only for an empty list) and a toast,
 * then stops. Otherwise it replaces or appends the data. Appends also get photo and boost cards
 * inserted at spaced positions, then the loading views are hidden and the action views shown.
 */
package com.sylabex.ofo.business.home

import android.view.View
import app.thread.AppGlobals
import card.CardItem
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.login.entity.BoostCardGuidanceBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.ranking.ToastUtils

class HomeListResultHandler(
    private val fragment: HomeFragment,
    private val actions: List<View>
) : (ListResult<Any>) -> Unit {

    override fun invoke(result: ListResult<Any>) {
        // sharedLastTime is static, so only the first completed load in the process records the
        // time elapsed since loadStartTime.
        if (HomeFragment.sharedLastTime == 0L) {
            HomeFragment.sharedLastTime = AppGlobals.getDefaultCurrentTimeInMillis() - fragment.loadStartTime
        }
        fragment.isLoading = false
        if (result.error != null) {
            if (fragment.adapter.data.isEmpty()) {
                fragment.binding.loadingRetry.visibility = View.VISIBLE
                fragment.binding.spinKit.visibility = View.GONE
                fragment.binding.loadingRetry.setOnClickListener { retryLoad(fragment, it) }
            }
            // Error code -1 picks one toast string and any other code the other; a null message
            // shows no toast.
            result.error?.message?.let { msg ->
                ToastUtils.showToast(msg, if (result.error?.code == -1) 2131690911 else 2131690912, 2)
            }
            return
        }
        if (!result.loadMore) {
            // A refresh replaces the whole list; each item must be a CardItem or the cast throws.
            fragment.adapter.setNewData(result.data.map { it as CardItem }.toMutableList())
        } else {
            fragment.adapter.addData(result.data.map { it as CardItem })
            // Insert a photo card after every (photoCount + 2) loaded items
            if (fragment.backupPosition != 0) {
                // Example: 20 items, backupPosition 5, photoCount 3 gives (20-1-5)/5 = 2, two
                // passes, cards at index 5+2+3+1 = 11 and 11+6 = 17.
                val cycleCount = (fragment.adapter.data.size - 1 - fragment.backupPosition) / (fragment.photoCount + 2)
                if (cycleCount >= 1) {
                    for (it in 1..cycleCount) {
                        var index = fragment.backupPosition + 2 + fragment.photoCount + 1
                        fragment.backupPosition = index
                        fragment.adapter.addData(index, listOf(UserInfo(card_type = 1, picturesAbnormal = fragment.picturesAbnormal)))
                    }
                }
            }
            // Insert a boost card after every (cardSpacing + 2) loaded items
            val adp = fragment.adapter
            // For example, 15 items with lastCardIndex 4 and cardSpacing 2 give (15-1-4)/4 = 2
            // passes, inserting at 4+2+2+1 = 9 and then 9+5 = 14. A null cardGuidance falls back
            // to an empty bean.
            if (BoostHelper.lastCardIndex != 0) {
                val cycleCount = (adp.data.size - 1 - BoostHelper.lastCardIndex) / (BoostHelper.cardSpacing + 2)
                if (cycleCount >= 1) {
                    for (it in 1..cycleCount) {
                        var index = BoostHelper.lastCardIndex + 2 + BoostHelper.cardSpacing + 1
                        BoostHelper.lastCardIndex = index
                        adp.addData(index, listOf(HomeBoostItem(BoostHelper.cardGuidance ?: BoostCardGuidanceBean())))
                    }
                }
            }
        }
        fragment.binding.loadingRetry.visibility = View.GONE
        fragment.binding.loadingAvatar.visibility = View.GONE
        fragment.binding.spinKit.visibility = View.GONE
        for (action: View in actions) {
            action.visibility = View.VISIBLE
        }
        // The flag makes updateActionButtons run only on the first successful load while it stays
        // false.
        if (!fragment.updateActions) {
            fragment.updateActions = true
            fragment.updateActionButtons()
        }
    }

    companion object {
        /**
         * Click handler for the retry view; it reloads through loadCards(false).
         */
        fun retryLoad(fragment: HomeFragment, view: View) {
            fragment.loadCards(false)
        }
    }
}
