/*
 * Runs the batch of report image uploads on the IO dispatcher; if any upload or check throws, the
 * whole batch is replaced by one failure entry posted on the main thread through
 * ReportFailureCallback.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.updateMultiPic(
    imageInfoList: List<ReportImageInfo>,
    loginViewModel: LoginViewModel,
    source: String
) {
    runCatching {
        withContext(Dispatchers.IO) {
            uploadReportImages(imageInfoList, loginViewModel, source)
        }
    }.onFailure { throwable ->
        // Report the failure as a single error entry
        RequestHelper.runOnMain(ReportFailureCallback(loginViewModel, throwable), this)
    }
}
