/*
 * Holds filedId, defaultIcon, defaultTip and cutPath, which default to null, 0, an empty string
 * and null in that order.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class UploadPictureBean(
        var filedId: String? = null,
        var defaultIcon: Int = 0,
        var defaultTip: String = "",
        var cutPath: String? = null
) : BaseBean
