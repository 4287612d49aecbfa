/*
 * Result handler for a member profile dialog that ignores the result value and shows the
 * report-success string as a short toast.
 */
package com.sylabex.party.dialog

import android.widget.Toast
import com.sylabex.party.R
import com.sylabex.party.ranking.ToastUtils

private class ShowResultToast(private val dialog: MemberProfileDialog) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        ToastUtils.showToast(
            Toast.LENGTH_SHORT,
            dialog.getString(R.string.app_report_success_des),
            false
        )
    }
}
