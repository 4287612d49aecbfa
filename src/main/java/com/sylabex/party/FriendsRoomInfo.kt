/*
 * One party entry from a friends-room response, holding its type, avatar URLs and the room.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.PartyRoom
import json.JsonFieldName

data class FriendsRoomInfo(
    val type: String?,
    @JsonFieldName("user_avatar_list")
    val avatars: List<String>?,
    @JsonFieldName("party_info")
    val room: PartyRoom
): BaseBean
