/*
 * Holds the RTC, RTM and general tokens plus family info and Agora user info that Gson reads from
 * JSON, and derives channel, family id and Rong group id from family.
 */
package com.sylabex.ofo.business.chat.family

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean
import com.sylabex.family.Family
import com.sylabex.ofo.business.chat.family.handler.FamilyAgoraUserInfo

data class FamilyRoom(
    @field:SerializedName("rtc_token")
    var rtcToken: String = "",
    @field:SerializedName("rtm_token")
    var rtmToken: String = "",
    var token: String = "",
    @field:SerializedName("family_info")
    var family: Family? = null,
    @field:SerializedName("agora_user_info")
    var agoraUserInfoList: FamilyAgoraUserInfo? = null
) : BaseBean {
    /**
     * Each derived property returns an empty string when family or its field is null.
     */
    val channel: String
        get() = family?.channel ?: ""
    val familyId: String
        get() = family?.id ?: ""
    val rongId: String
        get() = family?.rongGroupId ?: ""
}
