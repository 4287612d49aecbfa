/*
 * With no userId, the logged-in user's virtual_uid is opened; the source extra is added only when
 * a ViewTrackInfo is given.
 */
package com.sylabex.party.view

import com.sylabex.ofo.business.login.LoginModel

/** Opens a party user profile (route /party/user). */
object UserCenterUtil {

    @JvmStatic
    fun startAction(data: StartActivityData) {
        val id = data.userId ?: LoginModel.currentUser.virtual_uid
        val request = com.didi.drouter.router.h_2.y("/party/user").putExtra("id", id)
        data.viewTrackInfo?.let { request.putExtra("source", it.source.value) }
        request.A(data.context)
    }
}
