/*
 * Handler for deleteActivity: passes the response to deleteActivityResult through k.
 */
package com.sylabex.party.activitynotice

import androidx.lifecycle.k

fun PartyActivityNoticeViewModel.deleteActivityHandler(it: Any) {
    deleteActivityResult.k(it)
}
