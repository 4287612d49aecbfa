package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

/**
 * The size of an official message's picture, both values as strings.
 */
class PicSizePicBean(
    var width: String? = null,
    var height: String? = null
) : BaseBean
