/*
 * Handler for getActivityInfoById: passes the loaded detail info to activityInfo through k.
 */
package com.sylabex.party.activitynotice

import androidx.lifecycle.k

import com.sylabex.party.entity.ActivityDetailInfo

fun PartyActivityNoticeViewModel.getActivityInfoByIdHandler(it: ActivityDetailInfo) {
    activityInfo.k(it)
}
