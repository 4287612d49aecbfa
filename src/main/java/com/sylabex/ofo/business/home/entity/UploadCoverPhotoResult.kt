/*
 * Holds a single nullable fileid, null by default.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class UploadCoverPhotoResult(var fileid: String? = null) :BaseBean
