/*
 * Holds a status string and a Family read from the JSON key family_info.
 */
package com.sylabex.family

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class JoinFamilyApplication(
    val status: String? = null,
    @SerializedName("family_info")
    val family: Family? = null
) : BaseBean
