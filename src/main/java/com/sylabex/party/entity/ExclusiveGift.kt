/*
 * Parcelable gift resource record; @Parcelize generates the parceling code.
 */
package com.sylabex.party.entity

import android.os.Parcelable
import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.Parcelize

/**
 * All fields default to null, so ExclusiveGift() is valid.
 */
@Parcelize
data class ExclusiveGift(
        val fileid: String? = null,
        val num: Int? = null,
        val resource_id: String? = null,
        val resource_type: String? = null,
        val thumbnail: String? = null,
        val valid_day: Int? = null
) : BaseBean, Parcelable
