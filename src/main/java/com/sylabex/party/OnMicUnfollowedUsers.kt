/*
 * Wraps a nullable list of OnMicUnfollowedUser read from on_mic_non_following_user_list.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class OnMicUnfollowedUsers(
    @JsonFieldName("on_mic_non_following_user_list") val userList: List<OnMicUnfollowedUser>?
) : BaseBean
