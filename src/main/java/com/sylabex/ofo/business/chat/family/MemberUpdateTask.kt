/*
 * Runnable that applies one RTM member change to a FamilyChatState: type 0 records a member
 * joining and any other type records one leaving. Each case posts memberChanged to every holder's
 * view model.
 */
package com.sylabex.ofo.business.chat.family

import io.agora.rtm.RtmChannelMember

class MemberUpdateTask(
    val manager: FamilyChatState,
    val userId: String?,
    val member: RtmChannelMember,
    val type: Int
) : Runnable {

    override fun run() {
        when (this.type) {
            0 -> {
                // A join for a user already in memberInfo is ignored with no notification;
                // otherwise the user is removed from userIds.
                if (!this.manager.memberInfo.containsKey(this.userId)) {
                    this.manager.memberInfo[this.userId!!] = this.member
                    this.manager.userIds.remove(this.userId)
                    for (holder in this.manager.members) {
                        holder.viewModel.memberChanged.postValue(Unit)
                    }
                }
            }

            else -> {
                this.manager.memberInfo.remove(this.userId)
                // A leave adds the user to userIds at most once and notifies listeners even when
                // the user was never in memberInfo.
                if (!this.manager.userIds.contains(this.userId!!)) {
                    this.manager.userIds.add(this.userId)
                }
                for (holder in this.manager.members) {
                    holder.viewModel.memberChanged.postValue(Unit)
                }
            }
        }
    }
}
