package com.sylabex.party.activitynotice

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.router.AppRouter
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R

/**
 * The appeal entry of the notice history: tells how to appeal a removed notice and opens the app's
 * feedback page.
 */
class PartyActivityNoticeAppealDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.party_activity_notice_appeal_tip)
            .setPositiveButton(R.string.party_activity_notice_appeal_go) { _, _ ->
                AppRouter.openWebPage(AppConfigManager.getConfig().feedback_url)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    /** Shows the dialog unless the host's state is already saved. */
    fun showSafely(manager: FragmentManager) {
        if (!manager.isStateSaved) {
            show(manager, "PartyActivityNoticeAppealDialog")
        }
    }
}
