/*
 * Confirms a seat change for a user who is already on a mic. It moves them to the tapped seat only
 * if their mic index still equals the one recorded when the dialog opened.
 */
package com.sylabex.party.view;

import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.party.PartySession;

public final class MicJoinConfirmCallback implements DialogCallback {
    public final PartyAvatarClickListener clickListener;
    public final int micPosition;
    public final PartySession partyManager;

    public MicJoinConfirmCallback(PartyAvatarClickListener clickListener, int micPosition, PartySession partyManager) {
        this.clickListener = clickListener;
        this.micPosition = micPosition;
        this.partyManager = partyManager;
    }

    @Override
    public void onConfirm() {
        // Despite the local name, this holds the user's current mic index, looked up by virtual
        // uid.
        int uid = this.partyManager.findMicIndex(LoginModel.currentUser.getVirtual_uid());
        // If the user's seat changed while the dialog was open, the request is dropped.
        if (this.micPosition != uid) return;
        this.partyManager.requestTakeMic(this.clickListener.avatarView.getContext(), this.clickListener.position, false, null);
    }

    @Override
    public void onCancel() {

    }
}
