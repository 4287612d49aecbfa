/*
 * Carries a nullable fileid for an uploaded picture.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class UploadPicResult(
    val fileid: String?
) : BaseBean
