/*
 * Handles one image upload result by hiding the loading indicator. For any code other than 0, it
 * shows the result's error message as a toast if there is one.
 */
package com.sylabex.ofo.business.home.report

import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.party.ranking.ToastUtils

internal class ReportUploadResultHandler(
    private val activity: ReportActivity
) : (UploadPicResult) -> Unit {
    override fun invoke(result: UploadPicResult) {
        activity.hideLoading()
        if (result.code == 0) {
            result.file_id
        } else {
            result.errorMsg?.let { ToastUtils.showToast(it, 0, 3) }
        }
    }
}
