package com.sylabex.party.activitynotice

import androidx.lifecycle.k

import com.sylabex.party.entity.ActivityNoticeInfo

/**
 * Writes activityList, and noticeState (whether the room has a notice running). historyActivities
 * is held in a separate LiveData.
 */
fun PartyActivityNoticeViewModel.getActivityListHandler(it: List<ActivityNoticeInfo>) {
    activityList.k(it)
    noticeState.k(PartyActivityNoticeViewModel.NoticeState(true, it.isNotEmpty()))
}
