/*
 * Posts a failed picture upload as an UploadPicResult holding the error code and message, the
 * index as errorType, and the gender second-check flag.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.network.LitNetError

class UploadPicErrorHandler(val model: LoginViewModel, val index: Int, val isGenderSecondCheck: Boolean) :
    (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        model.picResult.postValue(
            UploadPicResult(
                code = it.code,
                errorMsg = it.message,
                errorType = index,
                isGenderSecondCheck = isGenderSecondCheck
            )
        )
    }
}
