/*
 * One love status option, as listed in LoveStatusInfo.
 */
package com.sylabex.party.entity

import android.os.Parcelable
import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; selected defaults to false when omitted.
 */
@Parcelize
data class LoveStatusItem(
    val icon: String,
    val text: String,
    val tag: String,
    val selected: Boolean = false
) : BaseBean, Parcelable
