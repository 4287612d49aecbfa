/*
 * Gson-mapped lucky bag message that pairs a title and text with the sender's user info and the
 * bag.
 */
package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.google.gson.annotations.SerializedName

data class LuckyBagMsg(
    val title: String,
    val msg: String,
    @SerializedName("sender_info")
    val senderInfo: UserInfo,
    @SerializedName("lucky_bag")
    val luckyBag: LuckyBag
) : BaseBean
