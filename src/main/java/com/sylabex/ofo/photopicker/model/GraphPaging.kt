/*
 * Pairs optional cursors, null by default, with a required next string.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphPaging(
    var cursors: GraphCursors? = null,
    var next: String
) : BaseBean
