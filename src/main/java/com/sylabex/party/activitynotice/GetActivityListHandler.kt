package com.sylabex.party.activitynotice

import androidx.lifecycle.k

import com.sylabex.party.entity.ActivityNoticeInfo

/**
 * Writes activityList only. historyActivities is held in a separate LiveData.
 */
fun PartyActivityNoticeViewModel.getActivityListHandler(it: List<ActivityNoticeInfo>) {
    activityList.k(it)
}
