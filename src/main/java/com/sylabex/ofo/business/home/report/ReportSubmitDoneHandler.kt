/*
 * On a finished report submission, whatever its result value, hides loading, shows a fixed string
 * resource as a toast and closes the activity.
 */
package com.sylabex.ofo.business.home.report

import com.sylabex.party.ranking.ToastUtils

internal class ReportSubmitDoneHandler(
    private val activity: ReportActivity
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        activity.hideLoading()
        ToastUtils.showToast(
            activity.getString(2131888632),
            2131690913,
            2
        )
        activity.finish()
    }
}
