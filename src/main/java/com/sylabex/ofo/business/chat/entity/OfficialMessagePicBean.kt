package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

/**
 * The picture of an official message, parsed from its "pic" JSON; pic_size is itself a JSON
 * string read as PicSizePicBean.
 */
class OfficialMessagePicBean(
    var fileid: String? = null,
    var pic_size: String? = null
) : BaseBean
