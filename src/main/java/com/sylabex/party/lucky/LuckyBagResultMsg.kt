package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import e4.c_2

/**
 * Unlike LuckyBagMsg, this holds the bag sender only as a plain name string, plus a count.
 */
data class LuckyBagResultMsg(
    @c_2("resource_type")
    val type: String,
    val msg: String,
    @c_2("sender_info")
    val senderInfo: UserInfo,
    @c_2("lucky_bag_sender_name")
    val luckyBagSenderName: String,
    val num: Int,
    @c_2("resource_field")
    val fileId: String
) : BaseBean
