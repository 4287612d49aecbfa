/*
 * Holds one snapshot of a pair's relationship data parsed by Gson, with each @SerializedName
 * mapping a snake_case JSON key onto a property.
 */
package com.sylabex.party.couple

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

/**
 * Only ring_activity_id is nullable with a default; Gson fills fields by reflection, so a missing
 * key can still leave a non-null property null at runtime.
 */
data class CpInfo(
    @SerializedName("curr_level")
    val curLevel: Int,
    @SerializedName("has_next_level")
    val hasNextLevel: Boolean,
    @SerializedName("curr_cohesion")
    val curIntimacyValue: Int,
    @SerializedName("next_cohesion")
    val requiredIntimacyValue: Int,
    @SerializedName("letter_dict")
    val loveLetter: Map<String, String>,
    val text: String,
    @SerializedName("privilege_list")
    val privilege: List<String>,
    @SerializedName("ring_list")
    val ringList: List<Ring>,
    @SerializedName("user_info")
    val userInfo: CpUserInfo,
    @SerializedName("target_user_info")
    val targetUserInfo: CpUserInfo,
    @SerializedName("ring_activity_id")
    val ring_activity_id: String? = null,
) : BaseBean
