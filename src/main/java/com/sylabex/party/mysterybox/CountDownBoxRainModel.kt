/*
 * Holds one box entry's data: its countdown, owning user and ids, target, box price, party and
 * several timestamps, as a BaseBean.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Every property is a mutable var, so an instance can be changed in place.
 */
data class CountDownBoxRainModel(
    var countdown: Int,
    var user_info: UserInfo,
    var user_id: String,
    var box_id: String,
    var target: Int,
    var start_ts: Long,
    var party_id: String,
    var create_ts: Long,
    var box_price: Int,
    var now: Long,
    var remain_time: Long
) : BaseBean
