/*
 * Gson-mapped screen payload: the host plus admins the server splits into enabled and disabled
 * lists.
 */
package com.sylabex.party.roomreward

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class DistributeInfo(
    val host: PartyRewardReceiver,
    @SerializedName("enable_admin_list")
    val enableAdminList: List<PartyRewardReceiver>?,
    @SerializedName("disable_admin_list")
    val disableAdminList: List<PartyRewardReceiver>?,
) : BaseBean
