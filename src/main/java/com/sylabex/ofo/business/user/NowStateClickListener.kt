/*
 * Opens the party room for the party in nowStateInfo when the view is clicked, passing its party
 * id, the friend's user id and a fixed homepage source tag.
 */
package com.sylabex.ofo.business.user

import android.view.View
import router.Router2
import com.sylabex.party.findmyone.NowStateInfo

class NowStateClickListener(
    val nowStateInfo: NowStateInfo,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any type other than 0 falls to the else branch, which builds the same route with the
        // same values.
        when (type) {
            0 -> {
                Router2.route("/party/room")
                    .u("id", nowStateInfo.now_party_id)
                    .u("fromParam", "real_identity_homepage")
                    .u("friend_uid", nowStateInfo.userId)
                    .A(null)
            }

            else -> {
                Router2.route("/party/room")
                    .u("id", nowStateInfo.now_party_id)
                    .u("friend_uid", nowStateInfo.userId)
                    .u("fromParam", "real_identity_homepage")
                    .u("friend_uid", nowStateInfo.userId)
                    .A(null)
            }
        }
    }
}
