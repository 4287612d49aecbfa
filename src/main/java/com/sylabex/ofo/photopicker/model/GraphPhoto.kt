/*
 * Holds a photo id and its image list, which is empty by default.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphPhoto(
    var id: String,
    var images: MutableList<GraphImages> = ArrayList()
) : BaseBean
