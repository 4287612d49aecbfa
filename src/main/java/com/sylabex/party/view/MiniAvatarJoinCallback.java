/*
 * Confirms taking a seat from the mini avatar view. The request for seatIndex goes out only if the
 * current user's mic index still equals expectedIndex when the dialog is confirmed.
 */
package com.sylabex.party.view;

import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.party.PartySession;

public final class MiniAvatarJoinCallback implements DialogCallback {
    public final int seatIndex;
    public final int expectedIndex;
    public final PartySession partyManager;
    public final PartyMiniAvatarView miniAvatarView;

    /**
     * Argument order differs from field order: expectedIndex comes first, then seatIndex.
     */
    public MiniAvatarJoinCallback(int expectedIndex, int seatIndex, PartySession partyManager, PartyMiniAvatarView miniAvatarView) {
        this.expectedIndex = expectedIndex;
        this.partyManager = partyManager;
        this.miniAvatarView = miniAvatarView;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onConfirm() {
        int uid = this.partyManager.findMicIndex(LoginModel.currentUser.getVirtual_uid());
        // A mismatch means the user's seat changed since the dialog opened, so nothing is
        // requested.
        if (this.expectedIndex != uid) return;
        this.partyManager.requestTakeMic(this.miniAvatarView.getContext(), this.seatIndex, false, null);
    }

    @Override
    public void onCancel() {

    }
}
