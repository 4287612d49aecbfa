/*
 * Immutable reward record implementing BaseBean; fileid alone is nullable, and every other field
 * must be supplied.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RewardInfo(
    val fileid: String?,
    val fly_mic_fileid: String,
    val fly_mic_type: Int,
    val md5: String,
    val name: String,
    val price: Int,
    val r_id: String, //resource id
    val resource_type: String,
    val thumbnail: String,
) : BaseBean
