/*
 * Decides when batch sending is available and when to show its tip dialog once on the home screen.
 * Both checks depend on the batch_send_requests config and on d_2 calls keyed by
 * home_batch_send_tip.
 */
package com.sylabex.ofo.business.home.batch

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues

object BatchSendHelper {
    fun isBatchSendEnabled(): Boolean {
        return AppConfigManager.getAppConfig().batch_send_requests.is_batch_send &&
                d_2.j("home_batch_send_tip", false)
    }

    fun showBatchSendTip(
        childFragmentManager: FragmentManager,
        slideIndex: Int
    ) {
        // Every condition must hold: a home slot is configured as batch_friend_request, batch
        // sending is enabled, and d_2.j returns false. slideIndex must also equal slide_times
        // exactly, so with slide_times 5 only index 5 matches.
        if ((ConfigValues.getString("home_button_1", "") == "batch_friend_request" ||
                    ConfigValues.getString(
                        "home_button_2",
                        ""
                    ) == "batch_friend_request") &&
            AppConfigManager.getAppConfig().batch_send_requests.is_batch_send &&
            !d_2.j("home_batch_send_tip", false) &&
            slideIndex == AppConfigManager.getAppConfig().batch_send_requests.slide_times
        ) {
            BatchSendDialog().apply {
                arguments = bundleOf("from_slide" to true)
            }.show(childFragmentManager, "")

            // Called with true right after the dialog is shown.
            d_2.E("home_batch_send_tip", true)
        }


    }
}
