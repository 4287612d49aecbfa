/*
 * Handles taps on a user entry by type: USER_INFO hands the user and view to
 * OnUserInfoLoaded.onClick, CP and OTHER_CP route to /party/user with the user's own virtual_uid,
 * and LOVER and any other value route there with the married partner's virtual_uid.
 */
package com.sylabex.party

import android.view.View
import com.didi.drouter.router.h_2
import com.sylabex.ofo.business.login.entity.UserInfo
import common.Router

class PartyUserClickListener(
    private val userInfo: UserInfo,
    private val type: Int
) : View.OnClickListener {

    companion object {
        const val USER_INFO = 0

        const val CP = 1

        const val OTHER_CP = 2

        const val LOVER = 3
    }

    override fun onClick(view: View) {
        when (type) {
            USER_INFO -> {
                OnUserInfoLoaded.onClick(userInfo, view)
            }
            CP -> {
                (Router.build("/party/user")
                    .putExtra("id", userInfo.virtual_uid) as h_2)
                    .A(null)
            }
            OTHER_CP -> {
                (Router.build("/party/user")
                    .putExtra("id", userInfo.virtual_uid) as h_2)
                    .A(null)
            }
            LOVER -> {
                (Router.build("/party/user")
                    .putExtra("id", userInfo.lover_info!!.married_user_info!!.virtual_uid) as h_2)
                    .A(null)
            }

            else -> {
                (Router.build("/party/user")
                    .putExtra("id", userInfo.lover_info!!.married_user_info!!.virtual_uid) as h_2)
                    .A(null)
            }
        }

    }
}
