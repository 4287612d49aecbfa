/*
 * Click handler for one share option: it keeps the dialog and an index, reduces the index to one
 * of five actions, and runs that action against the dialog.
 */
package com.sylabex.party.share;

import android.view.View;

public final class PartyShareDialogOptionClickListener implements View.OnClickListener {
    public final int index;
    public final PartyShareDialog dialog;

    public PartyShareDialogOptionClickListener(PartyShareDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    // Indices 0-4 belong to the dark option list, 5-9 to the light one; both lists run the same
    // five actions. Any index outside 0 to 8, negatives included, runs "more".
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: index 7 gives 7 % 5 = 2, so the link is copied, the same as index 2.
        int option = this.index >= 0 && this.index <= 8 ? this.index % 5 : 4;
        PartyShareDialog dialog = this.dialog;
        switch (option) {
            case 0:
                PartyShareDialog.Companion.shareViaWhatsApp(dialog);
                return;
            case 1:
                PartyShareDialog.Companion.shareViaFacebook(dialog);
                return;
            case 2:
                PartyShareDialog.Companion.copyLink(dialog);
                return;
            case 3:
                android.app.Activity activity = tracker.ActivityTracker.currentActivity();
                // Prefers the tracked current activity and falls back to the dialog's own when
                // that is null; requireActivity throws if the dialog is not attached.
                com.sylabex.party.ranking.PartyRankingNavigator.open(activity != null ? activity : dialog.requireActivity(), 1);
                // Allowing state loss keeps the dismiss from throwing if the dialog's state has
                // already been saved.
                dialog.dismissAllowingStateLoss();
                dialog.trackShare("friend");
                return;
            default:
                PartyShareDialog.Companion.shareViaSystem(dialog);
        }
    }
}
