package com.sylabex.party.viewmodels

/**
 * Observers of onlineFriends receive the single unblocked id, not a list.
 */
private fun PartyUserModel.onUnblockSuccess(other_user_id: String) {
    onlineFriends.value = other_user_id
}
