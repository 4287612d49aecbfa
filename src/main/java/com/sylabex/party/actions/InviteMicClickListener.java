/*
 * Handles the two buttons of BeInvitedDialog. Decline sends a refusal only when a matching session
 * exists and logs "no". Accept first checks that any requested seat is still free, then asks for
 * the microphone permission and logs "yes". Once the permission is granted, the accept request is
 * sent, a positive receipt goes to the inviter and the dialog closes.
 */
package com.sylabex.party.actions;

import android.content.Context;
import android.view.View;

import dialogs.DialogUtils;
import app.util.ToastAndJsonUtils;

import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import com.sylabex.party.entity.MicStatus;
import com.sylabex.party.entity.ReplaceMicInfo;
import com.sylabex.party.manager.PartyRoomState;

public final class InviteMicClickListener implements View.OnClickListener {
    /**
     * 0 is decline; every other value is handled as accept.
     */
    public final int action;
    public final BeInvitedDialog dialog;

    public InviteMicClickListener(BeInvitedDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        BeInvitedDialog dialog = this.dialog;
        switch (action) {
            case 0:
                // Passes the dialog's source as the type, so "family" checks the family voice
                // session and any other value checks the party session.
                BeInvitedDialog.dismissIfMicTaken(dialog, dialog.source);
                BeInvitedDialog.trackInviteResponse(dialog, "no");
                break;
            default:
                ReplaceMicInfo info = dialog.replaceInfo;
                // An index of -1 means no particular seat, so the free-seat check is skipped.
                if (info != null && info.index != -1) {
                    PartySession session = PartyModel.getInstance().currentSession;
                    if (session != null) {
                        int index = dialog.replaceInfo.index;
                        PartyRoomState state = session.chatManager;
                        // The requested seat no longer exists or is already occupied.
                        if (index >= state.micStatuses.size() || ((MicStatus) state.micStatuses.get(index)).userInfo != null) {
                            ToastAndJsonUtils.showToast(dialog.getContext(), dialog.getString(2131888892));
                            dialog.dismissAllowingStateLoss();
                            // Leaving here skips both the permission request and the "yes"
                            // tracking.
                            break;
                        }
                    }
                }

                Context ctx = dialog.getContext();
                String msg = dialog.getString(2131887378);
                // Accepting continues only through the RECORD_AUDIO permission request.
                // With the microphone granted (result 0) the invite is accepted: the server seats
                // the user, the inviter gets the accepting receipt and the dialog closes.
                DialogUtils.requestPermissions(ctx, result -> {
                            // Any other result leaves the dialog open and sends nothing.
                            if (result == 0) {
                                PartySession current = PartyModel.getInstance().currentSession;
                                if (current != null) {
                                    current.micController.acceptToMic(new InviteMicCallback(dialog));
                                }
                                // The receipt and dismissal happen even when no party session
                                // exists to send the accept request.
                                dialog.sendJoinReceipt(true);
                                dialog.dismissAllowingStateLoss();
                            }
                        },
                        null, msg, new String[]{"android.permission.RECORD_AUDIO"});
                // Logged as soon as the permission request starts, before its result is known.
                BeInvitedDialog.trackInviteResponse(dialog, "yes");
                break;
        }
    }
}
