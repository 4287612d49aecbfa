/*
 * Sorts finished image uploads after hiding the loading indicator. Successful images join the
 * activity's uploaded list. Failed ones are removed from the adapter and their error message is
 * shown as a toast.
 */
package com.sylabex.ofo.business.home.report

import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.party.ranking.ToastUtils

internal class ReportImageListHandler(
    private val activity: ReportActivity
) : (MutableList<ReportImageInfo>) -> Unit {
    override fun invoke(list: MutableList<ReportImageInfo>) {
        activity.hideLoading()
        for (reportImageInfo in list) {
            val code = reportImageInfo.uploadPicResult?.code
            // Success needs code 0 and a file id. A null result fails because its code is then
            // null, not 0.
            if (code == 0 && reportImageInfo.uploadPicResult?.file_id != null) {
                activity.uploadedImages.add(reportImageInfo)
            } else {
                activity.adapter.remove(reportImageInfo)
                activity.adapter.addPlaceholderIfNeeded()
                reportImageInfo.uploadPicResult?.errorMsg?.let { msg ->
                    ToastUtils.showToast(msg, 0, 3)
                }
            }
        }
    }
}
