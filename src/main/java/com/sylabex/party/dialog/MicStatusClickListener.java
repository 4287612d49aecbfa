/*
 * Click handler for one mic slot. It passes its stored status and position, the view's context and
 * a new n_2 built around this handler to PartyDialogHelper.handleMicMuteClick, then closes the
 * owning MicManageDialog.
 */
package com.sylabex.party.dialog;

import android.content.Context;
import android.view.View;

import com.sylabex.party.entity.MicStatus;

public final class MicStatusClickListener implements View.OnClickListener {
    public final MicManageDialog dialog;
    public final MicStatus micStatus;
    public final int position;

    public MicStatusClickListener(MicManageDialog micManageDialog, MicStatus micStatus, int i) {
        this.dialog = micManageDialog;
        this.micStatus = micStatus;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        com.google.gson.internal.bind.n_2 listener = new com.google.gson.internal.bind.n_2(this);
        int index = MemberProfileDialog.defaultIndex;
        PartyDialogHelper.handleMicMuteClick(this.micStatus, this.position, context, listener);
        // Dismissing with state loss allowed means a click arriving after the host has saved its
        // state does not throw.
        this.dialog.dismissAllowingStateLoss();
    }
}
