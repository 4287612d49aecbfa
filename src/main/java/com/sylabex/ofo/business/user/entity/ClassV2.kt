/*
 * A named, typed category grouping tags, with an optional icon.
 */
package com.sylabex.ofo.business.user.entity

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class ClassV2(
    var name: String? = "",
    var type: String? = "",
    var tags: MutableList<TagItem>? = mutableListOf(),
    var icon: IconBean? = null
) : BaseBean
