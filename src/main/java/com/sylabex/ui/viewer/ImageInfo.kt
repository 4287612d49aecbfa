package com.sylabex.ui.viewer

import java.io.Serializable

/** One picture handed to the image viewer: the small image shown first and the full one. */
class ImageInfo : Serializable {
    var thumbnailUrl: String? = null
    var bigImageUrl: String? = null
}
