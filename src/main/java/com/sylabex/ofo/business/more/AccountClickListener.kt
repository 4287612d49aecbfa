/*
 * Handles taps on the account screen. Action 0 opens the configured delete-account page in
 * BasicWebActivity, and any other action shows a cancelable logout confirmation dialog.
 */
package com.sylabex.ofo.business.more

import android.view.View
import androidx.work.n_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.analyse.GAEvent
import app.context.AppHelper

class AccountClickListener(
    private val activity: AccountActivity, private val actionId : Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                BasicWebActivity.start(activity, AppConfigManager.getAppConfig().delete_account_url)
            }
            else -> {
                // Logs the settings click and then the confirm page impression before the dialog
                // appears, so the impression is counted even if the user cancels.
                GAEvent("click").putString("page_name", "settings").putString("page_element", "log_out").putString("campaign", "common").track()
                GAEvent("impr").putString("page_name", "confirm_page").putString("page_element", "log_out").putString("campaign", "common").track()
                AppHelper.showCancelableDialog(
                    activity,
                    "Are you sure to logout？",
                    "",
                    "Cancel",
                    "Confirm",
                    true,
                    n_2(1)
                )
            }
        }
    }
}
