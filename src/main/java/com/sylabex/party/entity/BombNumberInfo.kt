/*
 * Holds one round of a number game: a left/right range, the player list with a current index, and
 * a guess.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class BombNumberInfo(
    var timing_gap: Long,
    val is_waiting_range: Boolean,
    val start_virtual_user_info: UserInfo?,

    val start_virtual_user_id: String?,
    val left: Int,
    val right: Int,
    var curr_player_idx: Int,
    val all_player_virtual_user_info: List<UserInfo>?,
    val force: Boolean,
    val hit_target: Boolean,
    val guess_number: Int
) : BaseBean
