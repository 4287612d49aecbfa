/*
 * Top-level holder whose optional albums list defaults to null.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphResult(
    var albums: GraphAlbumsList? = null
) : BaseBean
