/*
 * Wraps a list of ActivityNoticeInfo entries as a single BaseBean.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class ActivityNoticeInfoList(
    val activities: List<ActivityNoticeInfo>
) : BaseBean
