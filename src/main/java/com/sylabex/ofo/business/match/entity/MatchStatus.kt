/*
 * Wraps a single RemainTimes value as the match status bean.
 */
package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean

data class MatchStatus(
    val remain_times: RemainTimes
) : BaseBean
