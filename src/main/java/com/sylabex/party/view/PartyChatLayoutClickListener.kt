/*
 * Click handler for the party chat layout. Action 0 opens a PartyActionPopup anchored to the
 * clicked view, and any other action calls showGift with -1, an empty string and false.
 */
package com.sylabex.party.view

import android.view.View
import com.sylabex.party.actions.PartyActionPopup
import kotlin.jvm.internal.s_2

class PartyChatLayoutClickListener(val layout: PartyChatLayout, val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        with(layout) {
            when(action) {
                0 -> {
                    PartyActionPopup(context).showAt(v, 2, 4, 0, s_2.h(10.0f), true)
                }
                else -> {
                    showGift(-1, "", false)
                }
            }
        }

    }

}
