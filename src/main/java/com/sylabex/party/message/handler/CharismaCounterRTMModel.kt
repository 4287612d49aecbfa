/*
 * Combines an Int switch with nullable user_info, rank_info and time_info; only switch is
 * non-null.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CharismaCounterRTMModel(
    val switch: Int,
    val user_info: UserInfo?,
    val rank_info: List<CharismaCounterRankInfo>?,
    val time_info: CharismaCounterTimeInfo?
) : BaseBean
