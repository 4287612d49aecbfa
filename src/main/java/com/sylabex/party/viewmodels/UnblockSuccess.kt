package com.sylabex.party.viewmodels

/**
 * Observers of unblockResult receive the single unblocked id.
 */
private fun PartyUserModel.onUnblockSuccess(other_user_id: String) {
    unblockResult.value = other_user_id
}
