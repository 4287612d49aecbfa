/*
 * Pairs an optional frame and profile card resource, and @Parcelize generates the Parcelable code
 * needed to pass it between components.
 */
package com.sylabex.party.entity

import android.os.Parcelable
import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileCostume constructor(
    val frame: SuitGiftResource? = null,
    val profile_card: SuitGiftResource? = null,
) : BaseBean, Parcelable
