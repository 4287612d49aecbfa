/*
 * Carries the non-null url string for an uploaded image.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class UploadImageInfo(
    val url: String
) : BaseBean
