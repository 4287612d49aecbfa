/*
 * Applies one member join or leave to the PartyRoomState behind a ChatChannelListener, on the main
 * thread where that listener posts it. A join marks the user as present, stores the member, may
 * re-announce the local user's speaking state and notifies each adapter in pendingMessages. A
 * leave reverses the set and count changes and notifies the same adapters.
 */
package com.sylabex.party.manager;

import com.sylabex.party.RtmChannelListenerAdapter;
import com.sylabex.party.VoiceEngineHolder;
import com.sylabex.party.entity.MicStatus;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class MemberEventTask implements Runnable {
    /**
     * This is 0 for a join and 1 for a leave, fixed by which constructor runs. Any non-zero value
     * takes the leave branch.
     */
    public final int mode;
    public final ChatChannelListener manager;
    public final RtmChannelMember member;
    public final String userId;

    public MemberEventTask(ChatChannelListener chatChannelListener, String str, RtmChannelMember rtmChannelMember) {
        this.mode = 0;
        this.manager = chatChannelListener;
        this.userId = str;
        this.member = rtmChannelMember;
    }

    public MemberEventTask(ChatChannelListener chatChannelListener, RtmChannelMember rtmChannelMember, String str) {
        this.mode = 1;
        this.manager = chatChannelListener;
        this.member = rtmChannelMember;
        this.userId = str;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String userId = this.userId;
        RtmChannelMember rtmChannelMember = this.member;
        ChatChannelListener chatManager = this.manager;
        switch (mode) {
            case 0:
                // A repeated join for a user already in joinedUserIds is dropped entirely,
                // including the adapter notifications.
                if (chatManager.chatManager.joinedUserIds.contains(userId)) {
                    return;
                }
                PartyRoomState chatManager2 = chatManager.chatManager;
                chatManager2.joinedUserIds.add(userId);
                HashSet<String> hashSet = chatManager2.blockedUserIds;
                hashSet.remove(userId);
                // A repeated join or a repeated leave changes pendingCount only once. Example:
                // join A, leave A, leave A moves it by +1, then -1, then 0.
                chatManager2.pendingCount++;
                chatManager2.userInfoById.put(rtmChannelMember.getUserId(), rtmChannelMember);
                // A party_chat_voice_status message with isSpeaking set to 1 is sent only when the
                // local user holds a mic whose status says speaking.
                if (chatManager2.findSelfMicIndex() >= 0) {
                    MicStatus micStatus = (MicStatus) chatManager2.micStatuses.get(chatManager2.findSelfMicIndex());
                    if (micStatus != null && micStatus.isSpeaking) {
                        PartyMessageSender partyMessageSender = PartyMessageSender.instance;
                        RtmMessage createMessage =
                                VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_voice_status");
                        HashMap hashMap = new HashMap();
                        hashMap.put("isSpeaking", "1");
                        partyMessageSender.sendMessage(createMessage, hashMap, true);
                    }
                }
                ArrayList<RtmChannelListenerAdapter> arrayList =
                        (ArrayList<RtmChannelListenerAdapter>) chatManager2.pendingMessages;
                Iterator<RtmChannelListenerAdapter> it = arrayList.iterator();
                while (it.hasNext()) {
                    RtmChannelListenerAdapter rtmChannelListenerAdapter = (RtmChannelListenerAdapter) it.next();
                    rtmChannelListenerAdapter.onMemberJoined(rtmChannelMember);
                }
                return;
            default:
                // The stored member is removed on every leave, even an already recorded one, while
                // the set and count updates below run once per user.
                chatManager.chatManager.userInfoById.remove(rtmChannelMember.getUserId());
                PartyRoomState chatManager3 = chatManager.chatManager;
                HashSet<String> hashSet2 = chatManager3.blockedUserIds;
                if (!hashSet2.contains(userId)) {
                    chatManager3.joinedUserIds.remove(userId);
                    hashSet2.add(userId);
                    chatManager3.pendingCount--;
                }
                ArrayList<RtmChannelListenerAdapter> arrayList2 =
                        (ArrayList<RtmChannelListenerAdapter>) chatManager3.pendingMessages;
                Iterator<RtmChannelListenerAdapter> it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    RtmChannelListenerAdapter rtmChannelListenerAdapter2 = (RtmChannelListenerAdapter) it2.next();
                    rtmChannelListenerAdapter2.onMemberLeft(rtmChannelMember);
                }
                return;
        }
    }
}
