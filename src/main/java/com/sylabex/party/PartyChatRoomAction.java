/*
 * Room action callback tied to one PartyChatActivity. onRoomAction minimizes that activity to its
 * floating form, and onIgnore does nothing.
 */
package com.sylabex.party;

import callback.ActionCallback;

import com.sylabex.party.entity.PartyRoom;

public final class PartyChatRoomAction implements ActionCallback {
    public final PartyChatActivity activity;

    public PartyChatRoomAction(PartyChatActivity partyChatActivity) {
        this.activity = partyChatActivity;
    }

    @Override
    public final void onRoomAction() {
        PartyRoom partyRoom = PartyChatActivity.currentRoom;
        this.activity.minimizeToFloat();
    }

    @Override
    public final void onIgnore() {
    }
}
