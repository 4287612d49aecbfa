/*
 * Describes one image by its source string and integer height and width.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphImages (
    var height: Int,
    var source: String,
    var width: Int
) : BaseBean
