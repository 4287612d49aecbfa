/*
 * Holds a numeric VIP level and an optional icon string.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

data class VipInfo(
    var level: Int,
    @JsonFieldName("icon")
    var icon: String? = null
) : BaseBean
