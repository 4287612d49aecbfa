/*
 * Turns a failed cover upload into an UploadPicResult carrying the error code and message, with
 * the upload index stored as errorType, and posts it.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.network.LitNetError

class UploadCoverErrorHandler(val model: LoginViewModel, val index: Int) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        model.picResult.postValue(
            UploadPicResult(
                code = it.code,
                errorMsg = it.message,
                errorType = index
            )
        )
    }
}
