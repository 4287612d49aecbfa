/*
 * Reacts to RTM channel members leaving or joining, with kind choosing what owner is cast to and
 * which LiveData it updates. Kind 0 treats owner as a PartyChatModel and posts the chat manager's
 * member count to bannerLive. Any other kind treats owner as a PartySwitchListModel and drops the
 * departed member from its list.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyModel
import com.sylabex.party.RtmChannelListenerAdapter
import com.sylabex.party.entity.PartyMember
import io.agora.rtm.RtmChannelMember

class MemberEventListener(val owner: LitViewModel, val kind: Int) :
    RtmChannelListenerAdapter() {

    override fun onMemberJoined(member: RtmChannelMember?) {
        // Only kind 0 reacts to joins. It posts the channel's current member count rather than a
        // running tally.
        if (kind == 0) {
            val partyModel = owner as PartyChatModel
            partyModel.bannerLive.value = partyModel.room.chatManager.members.size
        }
    }

    override fun onMemberLeft(member: RtmChannelMember?) {
        when (kind) {
            0 -> {
                val partyModel = owner as PartyChatModel
                partyModel.bannerLive.value = partyModel.room.chatManager.members.size
            }
            else ->
                PartyModel.getInstance().currentSession?.let { session ->
                    if (!session.isHost(member?.userId)) {
                        // Applies only when a current session exists and the leaver is not its
                        // host. An empty LiveData value is left untouched.
                        if ((owner as PartySwitchListModel).listLiveData.value != null) {
                            // The same object is filtered in place and then reassigned, so that
                            // observers are notified of the change.
                            owner.listLiveData.value =
                                owner.listLiveData.value?.also {
                                    // Entries are matched by user_info.virtual_uid against the RTM
                                    // userId. Each entry is cast to PartyMember, so any other type
                                    // here would throw.
                                    it.data = it.data.filter { member1 ->
                                        (member1 as PartyMember).user_info.virtual_uid != member?.userId
                                    }
                                }
                        }
                    }
                }
        }
    }
}
