package com.sylabex.ofo.business.home.adapter

import android.view.View
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.bill.VisitorListNewBean

class VisitorFragmentClickListener(
    val fragment: MultiItemAdapter,
    val item: VisitorListNewBean,
    val type: Int
) : View.OnClickListener {

    /**
     * Type 0 chats and 1 likes, both tracked after the callback; any other type opens the profile,
     * untracked. host must implement VisitorActionListener or the cast throws.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (fragment.host as VisitorActionListener).onVisitorRejected(item)
                MultiItemAdapter.trackFriendRequestClick("visitors_chat")
            }
            1 -> {
                (fragment.host as VisitorActionListener).onVisitorRemoved(item)
                MultiItemAdapter.trackFriendRequestClick("visitors_like")
            }
            else -> {
                (fragment.host as VisitorActionListener).onVisitorApproved(item)
            }
        }
    }
}
