/*
 * Bundles optional full tag data, the selected tag items and a message, all defaulting to null.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class TagResult(
        var tagAll:TagAll? = null,
        var tagSelectedSet:MutableList<TagItem>? = null,
        var message: String? = null
) : BaseBean
