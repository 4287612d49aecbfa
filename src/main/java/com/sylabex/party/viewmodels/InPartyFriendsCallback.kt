/*
 * Hands each received list of UserInfo to model.chatHeader through k, unchanged and unfiltered.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.ofo.business.login.entity.UserInfo

internal class InPartyFriendsCallback(
    private val model: PartyUserModel
) : Function1<List<UserInfo>, Unit> {

    override fun invoke(it: List<UserInfo>) {
        model.chatHeader.k(it)
    }
}
