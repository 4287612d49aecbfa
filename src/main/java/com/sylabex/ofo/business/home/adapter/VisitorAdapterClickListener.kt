package com.sylabex.ofo.business.home.adapter

import android.view.View
import com.sylabex.bill.VisitorListNewBean

class VisitorAdapterClickListener(
    val adapter: VisitorListAdapter,
    val item: VisitorListNewBean,
    val type: Int
) : View.OnClickListener {

    /**
     * Type 0 (the chat button) opens the chat and 1 (the like button) likes the visitor, each
     * tracked after the listener call; any other type (the row) opens the visitor's profile.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                adapter.listener?.onVisitorRejected(item)
                VisitorListAdapter.trackFriendRequest("visitors_chat")
            }
            1 -> {
                adapter.listener?.onVisitorRemoved(item)
                VisitorListAdapter.trackFriendRequest("visitors_like")
            }
            else -> {
                adapter.listener?.onVisitorApproved(item)
            }
        }
    }
}
