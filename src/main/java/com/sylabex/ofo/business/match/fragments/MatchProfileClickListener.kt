/*
 * Handles clicks in the match profile dialog by action code: REPORT opens the report screen for
 * the user shown, LIKE sends a like through the dialog's view model, and any other code dismisses
 * the dialog.
 */
package com.sylabex.ofo.business.match.fragments

import android.view.View
import com.sylabex.ofo.business.match.MatchManager
import common.Router2

class MatchProfileClickListener(private val dialog: MatchProfileDialog, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            REPORT -> {
                dialog.apply {
                    // Does nothing without user info; the matchId extra is null when no match
                    // result is stored.
                    this@MatchProfileClickListener.dialog.userInfo?.let {
                        Router2.create("/report")
                            .putExtra("userId", it.virtual_uid)
                            .putExtra("reportType", "match")
                            .putExtra("matchId", MatchManager.matchResult?.record_id)
                            .start(null)
                    }
                }
            }
            LIKE -> {
                dialog.apply {
                    // Leaves onClick without sending when there is no match result.
                    val result = MatchManager.matchResult ?: return
                    viewModel.sendLike(result.record_id!!, this@MatchProfileClickListener.dialog.userId!!)
                }
            }
            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        const val REPORT = 0
        const val LIKE = 1
    }
}
