/*
 * View model that sends party invites and loads the invite list through PartyApi, exposing results
 * as LiveData. Both calls go through requestWithResult, whose success block updates the matching
 * LiveData.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.InviteResult
import app.thread.TimeUtils

class PartyInviteModel(private val service: PartyApi) : LitViewModel() {

    val inviteListData = MutableLiveData<InviteList?>()
    val invitedMember = MutableLiveData<PartyMember>()

    fun invite(member: PartyMember, isVirtual: Boolean) {
        requestWithResult<InviteResult>({
            // Missing room or user ids fall back to empty strings.
            val params = hashMapOf<String, Any>(
                // 房间id
                "party_id" to (PartyManager.getInstance().currentSession?.room?.id ?: ""),
                // 虚拟用户用 virtual_uid，否则用 user_id
                "invite_uid" to if (isVirtual) (member.user_info?.virtual_uid ?: "") else (member.user_info?.user_id ?: ""),
                // 是否邀请虚拟用户
                "is_virtual" to if (isVirtual) 1 else 0
            )
            service.inviteFriends(params)
        }, { result ->
            member.apply {
                // On success the passed member is changed in place with the returned group and the
                // invite time in seconds, then posted.
                group_id = result.group_id
                invite_time = TimeUtils.currentTimeSeconds().toInt()
            }
            invitedMember.value = member
        }, null)
    }

    fun inviteList(partyId: String) {
        requestWithResult<InviteList>({
            service.getInviteFriendsList(partyId)
        }, { result ->
            val list = result
            // The loaded list is posted as it came back.
            inviteListData.value = list
        }, null)
    }
}
