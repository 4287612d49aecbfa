/*
 * Callback interface for party room changes: room and user updates, level transitions, incoming
 * event tasks, the member list, single member entries and level upgrades, and a boolean state
 * switch.
 */
package com.sylabex.party;

import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.ChatMessage;
import com.sylabex.party.entity.PartyLevelInfo;
import com.sylabex.party.entity.PartyRoom;
import com.sylabex.party.message.handler.MemberEnterModel;

import app.party.event.EventTask;

import java.util.List;

public interface PartyRoomListener {
    void onRoomUpdated(PartyRoom room);

    void onUserUpdated(UserInfo user);

    /**
     * Receives both the previous and the new level info, so implementers can compare the two.
     */
    void onLevelChanged(PartyLevelInfo oldLevelInfo, PartyLevelInfo newLevelInfo);

    void onEventReceived(EventTask eventTask);

    /** The chat messages announcing members who joined. */
    void onMembersUpdated(List<ChatMessage> members);

    void onMemberEntered(MemberEnterModel memberEnterModel);

    void onMemberLevelUpgraded(MemberLevelUpgradeInfo levelUpgradeInfo);

    void onStateChanged(boolean state);
}
