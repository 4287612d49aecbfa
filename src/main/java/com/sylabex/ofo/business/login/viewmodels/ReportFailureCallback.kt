package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.entity.UploadPicResult
import kotlinx.coroutines.CoroutineScope

internal class ReportFailureCallback(
    private val viewModel: LoginViewModel,
    private val throwable: Throwable
) : (CoroutineScope) -> Unit {

    override fun invoke(it: CoroutineScope) {
        // A failure replaces the whole result with one entry: code -1 and the exception message,
        // which may be null.
        viewModel.reportResult.k(
            mutableListOf(
                ReportImageInfo(
                    uploadPicResult = UploadPicResult(code = -1, errorMsg = throwable.message)
                )
            )
        )
    }
}
