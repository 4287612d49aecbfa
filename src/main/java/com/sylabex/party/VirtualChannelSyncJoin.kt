/*
 * Creates the RTM channel named by the party's party_id with PartyChannelListener receiving its
 * events, stores it on that listener, then joins it using the party token passed through LibGuard.
 */
package com.sylabex.party

import com.litatom.libguard.LibGuard
import com.sylabex.ofo.business.chat.family.ChannelActionCallback
import com.sylabex.party.entity.VirtualParty
import io.agora.rtm.JoinChannelOptions

/**
 * RTM Channel 初始化，绑定监听
 */
object VirtualChannelSyncJoin : (VirtualParty) -> Unit {
    override fun invoke(it: VirtualParty) {
        PartyChannelListener.channel = VoiceEngineHolder.getInstance().getRtmClient().createChannel(it.party_id, PartyChannelListener);
        PartyChannelListener.channel?.join(JoinChannelOptions().apply {
            token = LibGuard.b().a(it.token)
        }, ChannelActionCallback(1));
    }
}
