/*
 * Immutable match settings: paired integer bounds for age and on-mic count, gender, boolean flags,
 * the party id and remaining match times.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyMatchInfo(
    val age_ed: Int,
    val age_st: Int,
    val gender: Int,
    val is_adult: Boolean,
    val match_by_other: Boolean,
    val on_mic_num_ed: Int,
    val on_mic_num_st: Int,
    val party_id: String,
    val single_user: Boolean,
    val left_match_times: Int
) : BaseBean
