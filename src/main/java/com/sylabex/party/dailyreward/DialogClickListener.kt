/*
 * Handles taps on an image in one of two daily-reward dialogs, picked by mode. Each accepted tap
 * clears the view's clickable flag, dismisses the host dialog and posts a ClickableEnabler to run
 * after 500 ms. Mode 0 also starts a risk-check request whose result goes to RewardTaskHandler.
 */
package com.sylabex.party.dailyreward

import android.view.View
import android.widget.ImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.couple.ClickableEnabler
import kotlinx.coroutines.GlobalScope

class DialogClickListener(
    private val view: ImageView,
    private val host: BaseDialogFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Mode 0 needs a RewardCongratsDialog host and any other mode a DailyRewardDialog; the
        // casts below throw ClassCastException otherwise.
        when (mode) {
            0 -> {
                // The clickable flag acts as a guard, so a repeated tap before it is restored does
                // nothing.
                if (view.isClickable) {
                    view.isClickable = false
                    // Runs on GlobalScope so the request survives the dismissal that follows; a
                    // passed risk check with tasks on opens the reward task page.
                    RequestHelper.request(
                        GlobalScope,
                        { requestRiskCheck() },
                        RewardTaskHandler,
                        null
                    )
                    (host as RewardCongratsDialog).dismissAllowingStateLoss()
                    view.postDelayed(ClickableEnabler(view, 5), 500L)
                }
            }

            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    (host as DailyRewardDialog).dismissAllowingStateLoss()
                    view.postDelayed(ClickableEnabler(view, 4), 500L)
                }
            }
        }
    }
}
