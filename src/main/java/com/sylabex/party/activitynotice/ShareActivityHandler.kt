package com.sylabex.party.activitynotice

/**
 * Only shareActivityResult is updated, and the response stays typed as Any.
 */
fun PartyActivityNoticeViewModel.shareActivityHandler(it: Any) {
    shareActivityResult.k(it)
}
