package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import e4.c_2

/**
 * senderInfo is read together with luckyBag when the bag dialog opens.
 */
data class LuckyBagMsg(
    val title: String,
    val msg: String,
    @c_2("sender_info")
    val senderInfo: UserInfo,
    @c_2("lucky_bag")
    val luckyBag: LuckyBag
) : BaseBean
