/*
 * Holds the two required cursor strings, before and after, that paging uses.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphCursors(
    var before: String,
    var after: String
) : BaseBean
