/*
 * A click listener that opens the /party/user route with the user's virtual_uid as the id
 * parameter. Both type branches take the same path, so type does not change the result.
 */
package com.sylabex.party.dialog

import android.view.View
import com.didi.drouter.router.h_2
import com.sylabex.ofo.business.login.entity.UserInfo

class UserProfileClickListener(
    private val owner: PartyMultiTypeAdapter,
    private val item: UserInfo,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == 0) {
            (AppRouter.Router2
                .build("/party/user")
                .u("id", item.virtual_uid) as h_2)
                .A(null)
        } else {
            (AppRouter.Router2
                .build("/party/user")
                .u("id", item.virtual_uid) as h_2)
                .A(null)
        }
    }
}
