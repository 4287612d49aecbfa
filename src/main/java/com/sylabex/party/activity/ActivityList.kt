/*
 * Wraps a list of ActivityBean entries with the has_next flag from JSON.
 */
package com.sylabex.party.activity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class ActivityList(
    @SerializedName("has_next") val hasNext: Boolean,
    val list: List<ActivityBean>
) : BaseBean
