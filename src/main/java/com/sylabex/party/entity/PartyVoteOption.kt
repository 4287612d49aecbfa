/*
 * Describes one poll option by its index, name and count, with an attached UserInfo.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class PartyVoteOption(
    val option_index: Int,
    val option_name: String,
    val option_num: Int,
    val v_user_info: UserInfo
): BaseBean
