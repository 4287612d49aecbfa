/*
 * Routes list item clicks by kind. Kind 0 opens the member dialog and ignores the clicked
 * position. Any other kind reads the ActivityBean at that position and navigates to "/party/room"
 * with its partyId and fromParam "custom_activity_list".
 */
package com.sylabex.party

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.didi.drouter.router.h_2
import com.sylabex.party.activity.ActivityBean
import listener.ItemClickListener
import router.Router

/**
 * kind decides how target is cast. 0 needs a PartyChatActivity, anything else an
 * PartyHomeActivityAdapter, and a mismatch throws ClassCastException.
 */
class PartyItemClickListener2(val target: Any, val kind: Int) : ItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                with(target as PartyChatActivity) {
                    showMemberDialog()
                }
            }
            else -> {
                with(target as PartyHomeActivityAdapter) {
                    // A position outside data throws IndexOutOfBoundsException, and a
                    // non-ActivityBean item throws ClassCastException.
                    val item = data[position] as ActivityBean
                    ((Router.build("/party/room")
                        .u("id", item.partyId) as h_2)
                        .u("fromParam", "custom_activity_list") as h_2)
                        .A(null)
                }
            }
        }

    }
}
