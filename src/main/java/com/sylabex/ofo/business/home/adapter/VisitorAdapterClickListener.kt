package com.sylabex.ofo.business.home.adapter

import android.view.View
import com.sylabex.bill.VisitorListNewBean

class VisitorAdapterClickListener(
    val adapter: VisitorListAdapter,
    val item: VisitorListNewBean,
    val type: Int
) : View.OnClickListener {

    /**
     * Type 0 approves and 1 rejects, each tracked after the listener call; any other type removes
     * the visitor without tracking.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                adapter.listener?.onVisitorApproved(item)
                VisitorListAdapter.trackFriendRequest("visitors_chat")
            }
            1 -> {
                adapter.listener?.onVisitorRejected(item)
                VisitorListAdapter.trackFriendRequest("visitors_like")
            }
            else -> {
                adapter.listener?.onVisitorRemoved(item)
            }
        }
    }
}
