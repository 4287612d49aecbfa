/*
 * A no-argument callback that opens the profile for the given user's virtual_uid through the
 * dialog.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.business.login.entity.UserInfo

internal class OpenVirtualProfileAction(
    private val dialog: FamilyMemberProfileDialog,
    private val userInfo: UserInfo
) : Function0<Unit> {
    override fun invoke() {
        dialog.openUserProfile(userInfo.virtual_uid)
    }
}
