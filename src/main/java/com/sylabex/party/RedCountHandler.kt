/*
 * Shows or hides the unread message badge from the count in each emitted pair; the string is
 * ignored.
 */
package com.sylabex.party

import android.view.View
import app.ui.binding.PartyRoomBinding

internal class RedCountHandler(
    private val activity: PartyChatActivity
) : (Pair<String, Int>) -> Unit {
    override fun invoke(event: Pair<String, Int>) {
        val count = event.second
        // Zero or negative hides the badge, and counts above 999 are capped, so 1500 displays as
        // 999.
        if (count <= 0) {
            (activity.binding as PartyRoomBinding).msgRedCount.setVisibility(View.GONE)
        } else {
            (activity.binding as PartyRoomBinding).msgRedCount.setVisibility(View.VISIBLE)
            (activity.binding as PartyRoomBinding).msgRedCount.setText(if (count > 999) "999" else count.toString())
        }
    }
}
