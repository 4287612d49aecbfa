/*
 * Handler for shareActivity: passes the response to shareActivityResult through k.
 */
package com.sylabex.party.activitynotice

import androidx.lifecycle.k

fun PartyActivityNoticeViewModel.shareActivityHandler(it: Any) {
    shareActivityResult.k(it)
}
