/*
 * Bean with four mutable strings: user_id, lotto_type, lucky_num and fileid.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class SuperLottoRewardInfo(var user_id: String, var lotto_type: String, var lucky_num: String, var fileid: String) : BaseBean
