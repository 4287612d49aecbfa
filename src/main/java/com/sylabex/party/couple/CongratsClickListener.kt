/*
 * Handles taps on a congratulation dialog button by requesting a wish from CpApi.getWish in the
 * dialog's lifecycleScope and passing any non-null result to a handler. Mode 0 pairs
 * CpCongratsDialog and PartyLoverLetterModel with CongratulateTextHandler; any other mode pairs
 * CpUpgradeCongratsDialog and PartyCpUpgradeModel with CongratulateSendHandler. Failures go to
 * CongratsErrorHandler.
 */
package com.sylabex.party.couple

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.network.RequestHelper

class CongratsClickListener constructor(
    private val view: TextView,
    private val dialog: BaseDialogFragment,
    private val bean: BaseBean,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (this.view.isClickable) {
                    this.view.isClickable = false
                    // Mode 0 requires a CpCongratsDialog: the cast throws ClassCastException for
                    // any other type and otherwise smart-casts dialog for the request below.
                    this.dialog as CpCongratsDialog
                    RequestHelper.request(
                        this.dialog.lifecycleScope,
                        { RequestHelper.api.create(CpApi::class.java).getWish() },
                        { result -> result?.let(CongratulateTextHandler(this.dialog, this.bean as PartyLoverLetterModel)) },
                        CongratsErrorHandler
                    )
                    // This task is posted as soon as the request starts, not when it ends, so it
                    // runs 500 ms after the tap whatever the response.
                    this.view.postDelayed(ClickableResetTask(view, 25), 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    this.dialog as CpUpgradeCongratsDialog
                    RequestHelper.request(
                        this.dialog.lifecycleScope,
                        { RequestHelper.api.create(CpApi::class.java).getWish() },
                        { result -> result?.let(CongratulateSendHandler(this.dialog, this.bean as PartyCpUpgradeModel)) },
                        CongratsErrorHandler
                    )
                    this.view.postDelayed(ClickableEnabler(view, 1), 500L)
                }
            }
        }
    }
}
