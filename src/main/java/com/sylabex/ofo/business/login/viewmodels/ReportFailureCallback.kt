/*
 * Turns an upload failure into a one-item list posted to the view model's reportResult, holding
 * code -1 and the throwable's message, so observers get the same list type as on success.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.entity.UploadPicResult

internal class ReportFailureCallback(
    private val viewModel: LoginViewModel,
    private val throwable: Throwable
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.reportResult.postValue(
            mutableListOf(
                ReportImageInfo(
                    uploadPicResult = UploadPicResult(code = -1, errorMsg = throwable.message)
                )
            )
        )
    }
}
