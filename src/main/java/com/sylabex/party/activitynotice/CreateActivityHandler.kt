/*
 * Handler for createActivity: passes the response to createActivityResult through k.
 */
package com.sylabex.party.activitynotice

import androidx.lifecycle.k

fun PartyActivityNoticeViewModel.createActivityHandler(it: Any) {
    createActivityResult.k(it)
}
