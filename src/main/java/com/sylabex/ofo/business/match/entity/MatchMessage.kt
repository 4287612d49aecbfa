/*
 * Holds a match message's record and request ids, type, nullable from/to ids and a changeable
 * friend flag.
 */
package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean

data class MatchMessage(
    val record_id: String,
    val request_id: String,
    val type: String,
    val from_v_uid: String?,
    val to_v_uid: String?,
    var is_friend: Boolean = false
) : BaseBean
