/*
 * Gson-mapped server reply for a family page: the family, whether the viewer belongs to it or may
 * edit it, and how many join requests wait.
 */
package com.sylabex.family

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class FamilyDetail(
    @SerializedName("can_edit")
    val editable: Boolean = false,
    @SerializedName("family_info")
    val family: Family? = null,
    @SerializedName("is_member")
    val isMember: Boolean = false,
    @SerializedName("pending_join_application_cnt")
    val joinRequestNum: Int = 0,
) : BaseBean
