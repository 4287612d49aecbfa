/*
 * Handles the no-show-again prompt before turning off a mic: the admin dialog gets the stored
 * params and session, and d_2.L receives the fixed key only when noShowAgain is true.
 */
package com.sylabex.party.actions;

import com.sylabex.party.PartySession;
import com.sylabex.party.dialog.NoShowCallback;

import java.util.HashMap;

public final class NoShowOffMicCheckListener implements NoShowCallback {
    public final HashMap params;
    public final PartyAdminDialog popup;

    public NoShowOffMicCheckListener(PartyAdminDialog partyActionPopup, HashMap hashMap, PartySession partySession) {
        this.popup = partyActionPopup;
        this.params = hashMap;
        this.session = partySession;
    }

    @Override
    public final void onChecked(boolean noShowAgain) {
        // Called on every invocation, before the flag is looked at.
        this.popup.closeOffMic(this.params, this.session);
        if (noShowAgain) {
            com.facebook.appevents.cloudbridge.d_2.L("sp_key_no_show_off_mic_check", true);
        }
    }

    public final PartySession session;
}
