/*
 * Handles the lock and take-mic buttons of MicManageDialog for one seat. Mode 0 logs a lock or
 * unlock event and, if the seat is empty, asks MicController to change the seat; mode 1 logs a
 * take-mic event, applies the shared frequency limit, then requests the seat directly or first
 * asks for microphone permission. Both modes re-read the seat from the session list to test
 * occupancy but use the isEnable captured when the dialog opened.
 */
package com.sylabex.party.dialog;

import android.content.Context;
import android.view.View;

import app.party.callbacks.MicController;

import dialogs.DialogUtils;
import app.util.ToastAndJsonUtils;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.party.PartyChannelListener;
import com.sylabex.party.PartySession;
import com.sylabex.party.entity.MicStatus;
import com.sylabex.party.ranking.ToastUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class MicSeatClickListener implements View.OnClickListener {
    // 0: lock or unlock the seat, 1: take the seat
    public final int mode;
    public final MicManageDialog dialog;
    public final MicStatus micStatus;
    public final int position;
    public final PartySession room;

    /**
     * Argument order selects the mode: position before session gives mode 0, the lock or unlock
     * action.
     */
    public MicSeatClickListener(MicManageDialog micManageDialog, int position, PartySession partySession, MicStatus micStatus) {
        this.mode = 0;
        this.dialog = micManageDialog;
        this.position = position;
        this.room = partySession;
        this.micStatus = micStatus;
    }

    /**
     * MicStatus before position gives mode 1, the take-mic action.
     */
    public MicSeatClickListener(MicManageDialog micManageDialog, MicStatus micStatus, int position, PartySession partySession) {
        this.mode = 1;
        this.dialog = micManageDialog;
        this.micStatus = micStatus;
        this.position = position;
        this.room = partySession;
    }

    @Override
    public final void onClick(View view) {
        // default covers mode 1 and any other value.
        switch (this.mode) {
            case 0:
                // A position past the end of the list just closes the sheet.
                if (this.position < this.room.chatManager.micStatuses.size()) {
                    AtomicInteger counter = GAEvent.analyticsCounter;
                    GAEvent gAEventF = com.google.android.gms.measurement.internal.a.f("party_room", "mic_setting");
                    // Sent before the occupancy check, so the event is logged even when the seat
                    // turns out to be taken.
                    gAEventF.putString("type", this.micStatus.isEnable ? "lock_mic" : "unlock_mic");
                    gAEventF.setModule("party");
                    gAEventF.send();
                    MicStatus micStatus = (MicStatus) this.room.chatManager.micStatuses.get(this.position);
                    // An empty seat is a null entry or one without userInfo; an occupied seat gets
                    // a toast and no request.
                    if (micStatus == null || micStatus.userInfo == null) {
                        boolean isEnable = this.micStatus.isEnable;
                        MicController micController = this.room.micController;
                        PartyChannelListener partyChannelListener = PartyChannelListener.INSTANCE;
                        micController.getClass();
                        // Example: a snapshot with isEnable true sends action 3, false sends 4.
                        int action = isEnable ? 3 : 4;
                        String virtual_uid = LoginModel.currentUser.getVirtual_uid();
                        // The current user's own seat index, found by virtual uid, travels with
                        // the request as its third argument.
                        int index = this.room.findMicIndex(virtual_uid);
                        micController.requestMicAction(this.position, action, index, false, partyChannelListener);
                        // Dismissed right after sending, without waiting for the
                        // PartyChannelListener result.
                        this.dialog.dismiss();
                    } else {
                        ToastAndJsonUtils.showToast(this.dialog.getContext(), this.dialog.getString(2131887534));
                        this.dialog.dismiss();
                    }
                } else {
                    this.dialog.dismiss();
                }
                break;
            default:
                AtomicInteger takeMicCounter = GAEvent.analyticsCounter;
                GAEvent takeMicEvent = com.google.android.gms.measurement.internal.a.f("party_room", "mic_setting");
                takeMicEvent.putString("type", this.micStatus.isEnable ? "take_mic" : "unlock_and_take_mic");
                takeMicEvent.setModule("party");
                takeMicEvent.send();
                // When limited the toast shows and the sheet stays open; nothing else runs.
                if (ToastUtils.isLimited(MicManageDialog.frequencyLimit)) {
                    ToastAndJsonUtils.showToast(this.dialog.getContext(), this.dialog.getContext().getString(2131887322));
                } else if (this.position < this.room.chatManager.micStatuses.size()) {
                    MicStatus micStatus2 = (MicStatus) this.room.chatManager.micStatuses.get(this.position);
                    if (micStatus2 == null || micStatus2.userInfo == null) {
                        // A user already on a mic goes straight to requestTakeMic, whose
                        // MicDismissCallback closes the sheet; others are first asked for
                        // RECORD_AUDIO.
                        if (this.room.isSelfOnMic()) {
                            this.room.requestTakeMic(this.dialog.getContext(), this.position, true, new MicDismissCallback(this));
                        } else {
                            Context context2 = this.dialog.getContext();
                            String string = this.dialog.getString(2131887378);
                            String[] strArr = {"android.permission.RECORD_AUDIO"};
                            DialogUtils.requestPermissions(context2, new MicSeatPermissionCallback(this, 7), null, string, strArr);
                        }
                    } else {
                        ToastAndJsonUtils.showToast(this.dialog.getContext(), this.dialog.getString(2131887534));
                        this.dialog.dismiss();
                    }
                } else {
                    this.dialog.dismiss();
                }
                break;
        }
    }
}
