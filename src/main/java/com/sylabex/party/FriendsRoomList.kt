/*
 * One page of friends' party rooms, where hasNext tells whether another page follows.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class FriendsRoomList(
    @JsonFieldName("parties_info")
    var partiesInfo: List<FriendsRoomInfo>,
    @JsonFieldName("has_next")
    val hasNext: Boolean
): BaseBean
