/*
 * Routes clicks on the poster page: type 0 confirms the choice through the activity, and any other
 * type just closes it.
 */
package com.sylabex.party.activitynotice

import android.view.View

class PosterPageClickListener(
    private val host: PartyActivityNoticePosterActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                host.onConfirmClick(v)
            }
            else -> {
                PartyActivityNoticePosterActivity.DEFAULT_INDEX
                host.finish()
            }
        }
    }
}
