/*
 * A vote payload bean holding a poll name and id, a user, and end and now timestamps, all
 * nullable.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class VoteInfo(
    val poll_name: String?,
    val poll_id: String?,
    val user_info: UserInfo?,
    val end_ts: Long?,
    val now: Long?
) : BaseBean
