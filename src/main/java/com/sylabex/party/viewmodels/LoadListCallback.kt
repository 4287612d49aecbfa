/*
 * Applies a loaded page of the main party list to PartyHomeModel; on a first load it also
 * publishes the user's own party with the can_create flag and pins that party first.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyListResult

class LoadListCallback(
    private val model: PartyHomeModel,
private val loadMore: Boolean,
private val page: Int,) : (PartyListResult) -> Unit{
    override fun invoke(it: PartyListResult) {

        var parties_info = it.parties_info
        val own_party = it.own_party
        // This is the same in-place avatar update on LoginModel.currentUser as in the other list
        // callbacks.
        model.virtualUserInfo.value = LoginModel.currentUser.virtual_user_info.apply {
            if (!this.avatar.isNullOrEmpty() && !it.user_info?.avatar.isNullOrEmpty()) {
                this.avatar = it.user_info!!.avatar
            }
        }
        if (!loadMore) {
            model.ownParty.value = Pair(own_party, it.can_create)
            // On the first page the user's own party is moved to the front
            parties_info = it.parties_info
                .filter { party -> party.id != own_party?.id }
                .toMutableList()
                .apply {
                    // Filtering by id first prevents a duplicate: with parties 3, 5, 7 and own
                    // party 5, the result is 5, 3, 7.
                    if (own_party != null) {
                        add(0, own_party)
                    }
                }
        }
        model.costCoins = it.cost_coins
        model.partyList.value = ListResult(
            loadMore,
            it.has_next,
            parties_info
        )
    }

}
