/*
 * Handles the no-show-again prompt for blocking sound effects: the admin dialog switches blocking
 * on for the session, and d_2.L receives the fixed key only when noShowAgain is true.
 */
package com.sylabex.party.actions;

import com.sylabex.party.PartySession;
import com.sylabex.party.dialog.NoShowCallback;

public final class NoShowBlockSoundEffectsListener implements NoShowCallback {
    public final PartyAdminDialog popup;

    public NoShowBlockSoundEffectsListener(PartyAdminDialog partyActionPopup, PartySession partySession) {
        this.popup = partyActionPopup;
        this.session = partySession;
    }

    @Override
    public final void onChecked(boolean noShowAgain) {
        // Sent true whatever noShowAgain is.
        this.popup.updatePartyBlockSoundEffects(this.session, true);
        if (noShowAgain) {
            com.facebook.appevents.cloudbridge.d_2.L("sp_key_party_no_show_block_sound_effects", true);
        }
    }

    public final PartySession session;
}
