/*
 * Holds a list of photos plus optional paging data, which is null by default.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphPhotoList(
    var data: MutableList<GraphPhoto> = ArrayList(),
    var paging: GraphPaging? = null
) : BaseBean
