/*
 * Pairs a non-null UserInfo with an Int score for rank lists.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CharismaCounterRankInfo(
    val user_info: UserInfo,
    val score: Int
) : BaseBean
