/*
 * Holds two strings for an icon's selected and unselected states.
 */
package com.sylabex.ofo.business.user.entity

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class IconBean(
    var selected: String,
    var unselected: String
) : BaseBean
