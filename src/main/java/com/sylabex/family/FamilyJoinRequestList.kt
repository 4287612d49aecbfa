/*
 * One page of join applications; hasNext tells whether the server has more.
 */
package com.sylabex.family

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class FamilyJoinRequestList(val list: List<FamilyJoinRequest>? = null, @SerializedName("has_next") val hasNext: Boolean) : BaseBean
