/*
 * Spreads a fetched UserInfo over shared state: rank info goes into PartyModel, group medal state
 * into the current room, and profile and decoration fields into LoginModel.currentUser. Each
 * session listener then gets onUserUpdated, and the user goes to model.pollLive last, after all
 * shared state is updated.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyModel

class PartyUserInfoCallback(private val model: PartyChatModel){
    operator fun invoke(it: UserInfo) {
        PartyModel.getInstance().localRankInfo = it.local_rank_info
        // Missing medal info counts as not in a group at level 0, and with no current session both
        // writes are skipped.
        PartyModel.getInstance().currentSession?.room?.in_group = it.group_medal_info?.in_group ?: false
        PartyModel.getInstance().currentSession?.room?.in_group_level = it.group_medal_info?.level ?: 0
        LoginModel.currentUser.group_medal_info = it.group_medal_info
        LoginModel.currentUser.party_level_info = it.party_level_info
        LoginModel.currentUser.is_in_v_club = it.is_in_v_club
        LoginModel.currentUser.wearing_suit = it.wearing_suit
        LoginModel.currentUser.current_used_resources = it.current_used_resources
        LoginModel.currentUser.user_suits = it.user_suits
        LoginModel.currentUser.frame = it.frame
        LoginModel.currentUser.lover_info = it.lover_info
        LoginModel.currentUser.medalList = it.medalList
        PartyModel.getInstance().currentSession?.listeners?.forEach { listener ->
            listener.onUserUpdated(it)
        }

        model.pollLive.k(it)

    }
}
