package com.sylabex.ofo.business.home.report

import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.party.ranking.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Uploads the report images off the main thread and shows the error message if the upload fails. */
internal class ReportMultiUpload(
    private val reportImageInfoList: MutableList<ReportImageInfo>,
    private val activity: ReportActivity
) {

    suspend fun execute(scope: CoroutineScope) {
        // Any exception from the upload, including one thrown on the IO dispatcher, is caught here
        // rather than reaching the caller, except cancellation, which is passed on.
        val error = runCatching {
            withContext(Dispatchers.IO) {
                uploadImages(reportImageInfoList, activity)
            }
        }.exceptionOrNull()
        if (error is CancellationException) throw error

        // Loading is hidden only on failure. On success it stays shown.
        if (error != null) {
            activity.hideLoading()
            // An error without a message still hides loading but shows no toast.
            error.message?.let { message ->
                ToastUtils.showToast(message, 0, 1)
            }
        }
    }
}
