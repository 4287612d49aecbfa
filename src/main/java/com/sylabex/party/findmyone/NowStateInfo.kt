/*
 * Holds a user's party id, online flag, virtual avatar, id and friend flag.
 */
package com.sylabex.party.findmyone

import com.sylabex.core.platform.BaseBean

data class NowStateInfo(
    val now_party_id : String?,
    val online: Boolean,
    val virtual_avatar: String?,
    var userId : String,
    val is_friend : String
) : BaseBean
