/*
 * One room mode option: drawable, label, mode code, and whether royal status is needed.
 */
package com.sylabex.party.dialog

import androidx.annotation.DrawableRes
import com.sylabex.core.platform.BaseBean

data class RoomModeInfo(
    @DrawableRes
    val res: Int,
    val showText: String,
    val roomMode: Int,
    val needRoyal: Boolean = false
) : BaseBean
