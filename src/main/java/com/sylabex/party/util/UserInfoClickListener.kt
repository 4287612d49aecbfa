/*
 * Click handler that opens a user's page from a UserInfo, with the choice set by type. For types 0
 * and 1 it passes the top activity, the user and source to b_2.o. Any other type routes to
 * "/party/user" with the spouse's virtual uid from lover_info.
 */
package com.sylabex.party.util

import android.view.View
import com.google.gson.internal.b_2
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import helper.Router2

class UserInfoClickListener : View.OnClickListener {
    private val source: String
    private val type: Int
    private val userInfo: UserInfo

    constructor(source: String, type: Int, userInfo: UserInfo) {
        this.source = source
        this.type = type
        this.userInfo = userInfo
    }

    /**
     * When no top activity exists, types 0 and 1 do nothing. For other types, a missing lover_info
     * or married_user_info puts a null "id" extra.
     */
    override fun onClick(view: View) {
        when(type) {
            0 -> {
                LiveDataUtils.getTopActivity()?.let { b_2.o(it, userInfo, source) }
            }
            1 -> {
                LiveDataUtils.getTopActivity()?.let { b_2.o(it, userInfo, source) }
            }
            else -> {
                Router2.build("/party/user")
                    .putExtra("id", userInfo.lover_info?.married_user_info?.virtual_uid)
                    .putExtra("source", source)
                    .start(null)
            }
        }
    }
}
