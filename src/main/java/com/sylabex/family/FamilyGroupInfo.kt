/*
 * Gson-mapped reply wrapping one family record, which may be absent.
 */
package com.sylabex.family

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class FamilyGroupInfo(
    @SerializedName("family_info") val familyInfo: Family? = null
) : BaseBean
