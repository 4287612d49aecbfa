/*
 * Gson-mapped lucky bag result that carries a resource type, count and file id, plus message text
 * and sender info.
 */
package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.google.gson.annotations.SerializedName

data class LuckyBagResultMsg(
    @SerializedName("resource_type")
    val type: String,
    val msg: String,
    @SerializedName("sender_info")
    val senderInfo: UserInfo,
    @SerializedName("lucky_bag_sender_name")
    val luckyBagSenderName: String,
    val num: Int,
    @SerializedName("resource_fileid")
    val fileId: String
) : BaseBean
