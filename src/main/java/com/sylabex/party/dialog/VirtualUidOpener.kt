/*
 * Callback with no arguments that opens the profile route for the user's virtual_uid through the
 * dialog.
 */
package com.sylabex.party.dialog

import com.sylabex.ofo.business.login.entity.UserInfo

internal class VirtualUidOpener(
    private val dialog: MemberProfileDialog,
    private val info: UserInfo
) : () -> Unit {
    override fun invoke() {
        val target = info.virtual_uid
        dialog.openProfileRoute(target)
    }
}
