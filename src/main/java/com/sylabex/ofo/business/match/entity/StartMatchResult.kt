/*
 * Start-match result with a request id, the match duration and a changeable type.
 */
package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean

data class StartMatchResult(
    val request_id: String,
    // 匹配时长
    val match_time: Int,
    var type: String
) : BaseBean
