/*
 * Applies a loaded for-you page to PartyHomeModel: the avatar, the coin cost, the next page number
 * and the list itself.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyListResult

class LoadForUListCallback(
    private val model: PartyHomeModel,
    private val page: Int,
    private val loadMore: Boolean,
) : (PartyListResult) -> Unit {
    override fun invoke(it: PartyListResult) {
        val parties_info = it.parties_info
        // Take the server's avatar only when both the local and the returned one are set
        model.virtualUserInfo.value = LoginModel.currentUser.virtual_user_info.apply {
            if (!this.avatar.isNullOrEmpty() && !it.user_info?.avatar.isNullOrEmpty()) {
                this.avatar = it.user_info!!.avatar
            }
        }
        model.costCoins = it.cost_coins
        // Kept for the next request: after page 1 loads, forUPage becomes 2.
        model.forUPage = page + 1
        model.forUList.value = ListResult(
            loadMore,
            it.has_next,
            parties_info
        )

    }
}
