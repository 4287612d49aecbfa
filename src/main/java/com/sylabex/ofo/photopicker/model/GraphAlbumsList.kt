/*
 * Wraps a mutable list of albums, which starts as an empty ArrayList.
 */
package com.sylabex.ofo.photopicker.model

import com.sylabex.core.platform.BaseBean

data class GraphAlbumsList(
    var data: MutableList<Album> = ArrayList()
) : BaseBean
