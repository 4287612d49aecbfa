/*
 * Passes the picked image path to CreatePartyActivity.uploadAvatar for the activity it holds.
 */
package com.sylabex.party

class AvatarPickCallback(private val activity: CreatePartyActivity)
    : Function1<String, Unit> {
    override fun invoke(result: String) {
        CreatePartyActivity.uploadAvatar(activity, result)
    }
}
