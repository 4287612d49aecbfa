/*
 * Groups the resources currently in use, with one nullable slot for each kind, and can be passed
 * through an Android Parcel.
 */
package com.sylabex.party.entity

import android.os.Parcelable
import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrentUsedResources(
    val chat_bubble: SuitGiftResource? = null,
    val effect: SuitGiftResource? = null,
    val gift_ribbon: SuitGiftResource? = null,
    val profile_card: SuitGiftResource? = null
) : BaseBean, Parcelable
