/*
 * Handler for subActivity: ignores the response and passes the requested sub flag through k.
 */
package com.sylabex.party.activitynotice

import androidx.lifecycle.k

fun PartyActivityNoticeViewModel.subActivityHandler(sub: Boolean, it: Any) {
    subActivityResult.k(sub)
}
