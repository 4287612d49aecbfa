/*
 * A recommended user with optional avatar and nickname; selected starts true and can be changed.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class RecommendUser(
    val avatar: String?,
    val nickname: String?,
    @SerializedName("user_id")
    val userId: String,
    var selected: Boolean = true,
) : BaseBean
