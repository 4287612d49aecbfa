package com.sylabex.party.share;

import android.view.View;

/**
 * One click listener class serves all ten share options. The index fixed at construction picks
 * which handler a click reaches.
 */
public final class PartyShareDialogOptionClickListener implements View.OnClickListener {
    public final int index;
    public final PartyShareDialog dialog;

    public PartyShareDialogOptionClickListener(PartyShareDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    // Indices 0-4 belong to the dark option list, the rest to the light one.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        PartyShareDialog dialog = this.dialog;
        switch (index) {
            case 0:
                PartyShareDialog$darkOptionList$2.onWhatsAppClick(dialog, view);
                return;
            case 1:
                PartyShareDialog$darkOptionList$2.onFacebookClick(dialog, view);
                return;
            case 2:
                PartyShareDialog$darkOptionList$2.onCopyLinkClick(dialog, view);
                return;
            case 3:
                PartyShareDialog$darkOptionList$2.onFriendClick(dialog, view);
                return;
            case 4:
                PartyShareDialog$darkOptionList$2.onMoreClick(dialog, view);
                return;
            case 5:
                PartyShareDialog$lightOptionList$2.onWhatsAppClick(dialog, view);
                return;
            case 6:
                PartyShareDialog$lightOptionList$2.onFacebookClick(dialog, view);
                return;
            case 7:
                PartyShareDialog$lightOptionList$2.onCopyLinkClick(dialog, view);
                return;
            case 8:
                PartyShareDialog$lightOptionList$2.onFriendClick(dialog, view);
                return;
            // Handles index 9, and also any value outside 0 to 8, negatives included, all of which
            // run the light list's more handler.
            default:
                PartyShareDialog$lightOptionList$2.onMoreClick(dialog, view);
                return;
        }
    }
}
