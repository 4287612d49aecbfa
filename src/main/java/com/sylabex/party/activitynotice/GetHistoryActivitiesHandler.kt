/*
 * Handler for getHistoryActivities: passes the loaded notice list to historyActivities through k.
 */
package com.sylabex.party.activitynotice

import androidx.lifecycle.k

import com.sylabex.party.entity.ActivityNoticeInfo

fun PartyActivityNoticeViewModel.getHistoryActivitiesHandler(it: List<ActivityNoticeInfo>) {
    historyActivities.k(it)
}
