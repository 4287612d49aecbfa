/*
 * Handler for getBackgrounds: passes the loaded background list to backgrounds through k.
 */
package com.sylabex.party.activitynotice

import androidx.lifecycle.k

fun PartyActivityNoticeViewModel.getBackgroundsHandler(it: List<String>) {
    backgrounds.k(it)
}
