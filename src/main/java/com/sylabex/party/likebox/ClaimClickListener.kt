/*
 * Handles a tap on a like box row's claim button. It sends a claim request for the row's
 * buyRecordId, and once that succeeds it disables the given text view.
 */
package com.sylabex.party.likebox

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.couple.ClickableEnabler

class ClaimClickListener(
    private val view: View,
    private val item: LikeBoxListItem,
    private val fragment: LikeBoxBaseFragment,
    private val textView: TextView
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        // Taps are ignored while the view is unclickable. It is set unclickable here, and
        // ClickableEnabler is posted to run 500 ms later whether or not a request was sent.
        if (view.isClickable) {
            view.isClickable = false
            
            if (item.buyRecordId != null) {
                RequestHelper.request(
                    scope = fragment.lifecycleScope,
                    block = {
                        RequestHelper.api.create(LikeBoxApi::class.java).claimReward(item.buyRecordId!!)
                    },
                    success = { _ ->
                        textView.isEnabled = false
                    },
                    error = { _ ->
                    }
                )
            }
            
            view.postDelayed(
                ClickableEnabler(view, 25),
                500L
            )
        }
    }
}
