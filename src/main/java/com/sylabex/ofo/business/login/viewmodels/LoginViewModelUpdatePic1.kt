package com.sylabex.ofo.business.login.viewmodels

import dialogs.DialogUtils
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.network.IResult

/**
 * Delegates to DialogUtils with this model's user service, passing the other arguments through
 * unchanged.
 */
internal suspend fun updatePic(
    model: LoginViewModel,
    fileid: String,
    source: String,
    isHead: Boolean
): IResult<UploadPicResult> {
    return DialogUtils.uploadPic(model.userService, fileid, source, isHead)
}
