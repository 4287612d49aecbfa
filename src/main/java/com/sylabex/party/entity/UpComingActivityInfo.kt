/*
 * Pairs optional activity notice details with a subscribed flag that callers can change.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class UpComingActivityInfo(
    var subscribed: Boolean,
    val activity_info: ActivityNoticeInfo?
): BaseBean
