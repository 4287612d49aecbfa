/*
 * Appends a fetched user list to the fragment's queue, or replaces an empty queue with a copy; a
 * null list throws.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.business.login.entity.UserInfo

class UserListListener(private val fragment: NewUserInformationDialogFragment) : Function1<List<UserInfo>?, Unit> {
    override fun invoke(list: List<UserInfo>?) {
        if (!fragment.photoList.isNullOrEmpty()) {
            fragment.photoList.addAll(list!!.toMutableList())
        } else {
            fragment.photoList = list!!.toMutableList()
        }
    }
}
