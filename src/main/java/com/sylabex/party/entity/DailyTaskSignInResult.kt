/*
 * Sign-in outcome pairing a diamond count with a nullable resource list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskSignInResult(
    val green_diamonds: Int,
    val resource_info_list: List<DailyTaskResourceInfo>?,
) : BaseBean
