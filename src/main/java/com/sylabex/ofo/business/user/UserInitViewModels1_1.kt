/*
 * Adds a received list of UserInfo to the activity's tags queue, or replaces an empty queue with a
 * mutable copy.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.business.login.entity.UserInfo

internal class UserInitViewModels1_1(private val activity: UserInformationActivity) :
    (List<UserInfo>) -> Unit {

    override fun invoke(list: List<UserInfo>) {
        if (activity.tags.isNotEmpty()) {
            activity.tags.addAll(list.toMutableList())
        } else {
            activity.tags = list.toMutableList()
        }
    }
}
