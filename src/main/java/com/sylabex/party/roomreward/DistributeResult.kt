/*
 * Server reply to a distribution request, listing any admins it reports as disabled.
 */
package com.sylabex.party.roomreward

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class DistributeResult(
    @SerializedName("disable_admin_list")
    val disableAdminList: List<PartyRewardReceiver>?,
) : BaseBean
