package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.network.IResult

/**
 * Asks this model's user service to check the uploaded file, passing the other arguments through
 * unchanged.
 */
internal suspend fun updatePic(
    model: LoginViewModel,
    fileid: String,
    source: String,
    isHead: Boolean
): IResult<UploadPicResult> {
    return model.userService.uploadDetect(fileid, source, "2", isHead)
}
