package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * One page of a room's followers; has_next tells whether another page can be loaded.
 */
data class FollowList(
    val has_next: Boolean = false,
    val followers: List<PartyFollowUser> = emptyList()
) : BaseBean
