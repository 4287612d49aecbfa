/*
 * Success callback that ignores its result, closes the profile menu popup, then posts two EventBus
 * events: a general members-changed event and one carrying the user's id.
 */
package com.sylabex.family

import com.sylabex.ofo.business.login.entity.UserInfo
import app.eventbus.EventBus
import events.FamilyMembersChangedEvent
import events.MemberRemovedEvent

class KickMemberOnSuccess(private val owner: ProfileMenuWindow, private val userInfo: UserInfo) : (Any) -> Unit {
    override fun invoke(it: Any) {
        owner.dismiss()
        EventBus.getDefault().post(FamilyMembersChangedEvent())
        EventBus.getDefault().post(MemberRemovedEvent(userInfo.user_id))
    }
}
