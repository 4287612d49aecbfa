/*
 * Party summary nested in an activity; isLocked defaults to false when built in Kotlin without it.
 */
package com.sylabex.party.activity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class ActivityHostParty(
    val name: String,
    @SerializedName("cover_fileid") val cover: String,
    @SerializedName("is_locked") val isLocked: Boolean = false
) : BaseBean
