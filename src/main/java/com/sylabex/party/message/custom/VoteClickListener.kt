/*
 * Forwards a tap on a vote item by posting the poll id, tagged "public_screen_message", on the
 * default message bus.
 */
package com.sylabex.party.message.custom

import android.view.View
import com.sylabex.party.StringPair
import com.sylabex.party.message.handler.VoteInfo
import eventbus.MessageBus

class VoteClickListener(val type: Int, val voteInfo: VoteInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both branches post the same pair, so type does not change what is sent.
        if (type == 0) {
            MessageBus.getDefault().post(StringPair(voteInfo.poll_id, "public_screen_message"))
        } else {
            MessageBus.getDefault().post(StringPair(voteInfo.poll_id, "public_screen_message"))
        }
    }
}
