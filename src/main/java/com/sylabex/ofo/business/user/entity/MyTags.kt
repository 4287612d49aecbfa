/*
 * Wraps a user's tag list, which stays null unless set.
 */
package com.sylabex.ofo.business.user.entity

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class MyTags(
    var tags: MutableList<TagItem>? = null
) : BaseBean
