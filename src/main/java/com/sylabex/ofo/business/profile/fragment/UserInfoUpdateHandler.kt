/*
 * Finishes a user info update by hiding loading and redrawing; on a first-photo change, it submits
 * the pending file id for photo authentication.
 */
package com.sylabex.ofo.business.profile.fragment

import com.sylabex.ofo.business.login.entity.UserInfo

/** Handles [UserInfo] updates from the view model. */
internal class UserInfoUpdateHandler(
    private val fragment: ProfileEditFragment,
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        fragment.hideLoading()
        fragment.refreshAll()
        if (userInfo.isChangeFirstPhoto) {
            fragment.pendingAction?.let { id ->
                fragment.homeModel.submitPhotoAuthentication(id)
                // Clearing the id means a later update cannot submit it again.
                fragment.pendingAction = null
            }
        }
    }
}
