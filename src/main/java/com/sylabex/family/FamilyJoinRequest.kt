/*
 * One pending join application: the applicant's user record and the time stamp of the request.
 */
package com.sylabex.family

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class FamilyJoinRequest(
    @SerializedName("apply_ts") val ts: Long,
    @SerializedName("user_info") val userInfo: UserInfo
) : BaseBean
