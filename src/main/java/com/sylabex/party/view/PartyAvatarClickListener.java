/*
 * Decides what a tap on an empty mic seat does. The host, and admins whose room has auto_lock_mic
 * on, get a MicManageDialog for that seat. Anyone else tries to take the seat after checks for a
 * disabled seat and for tap frequency: through a confirm dialog when already on a mic, or after a
 * RECORD_AUDIO permission request when not.
 */
package com.sylabex.party.view;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.sylabex.ofo.business.components.ConfirmDialog;
import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.party.PartyModel;
import com.sylabex.party.PartySession;
import com.sylabex.party.TimeAndFrequencyLimitUtil$FrequencyLimitBean;
import com.sylabex.party.dialog.MicManageDialog;
import com.sylabex.party.entity.MicStatus;
import com.sylabex.party.ranking.ToastUtils;

import approuter.ViewFinder;
import app.context.AppHelper;
import dialogs.DialogUtils;
import app.util.ToastAndJsonUtils;

import java.util.ArrayList;

public final class PartyAvatarClickListener implements View.OnClickListener {
    public final PartyAvatarView avatarView;
    public final int position;

    public PartyAvatarClickListener(PartyAvatarView avatarView, int position) {
        this.avatarView = avatarView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without a current session the tap is ignored.
        PartySession partyManager = PartyModel.getInstance().currentSession;
        if (partyManager == null) return;

        ArrayList<MicStatus> micList = partyManager.chatManager.micStatuses;
        // Positions outside 0..size-1 are ignored, so the get() below cannot throw.
        if (this.position >= micList.size() || this.position < 0) return;
        MicStatus status = micList.get(this.position);
        // A null entry is treated as a default MicStatus, so its default isEnable value decides
        // the enabled check further down.
        if (status == null) status = new MicStatus();
        // Occupied seats are not handled here; only empty seats go on.
        if (status.userInfo != null) return;

        boolean condition = true;

        // condition stays true unless self is an admin with auto_lock_mic on or self is the host;
        // false leads to the management dialog.
        if (partyManager.isSelfAdmin() && partyManager.room.getExt_info().admin_privileges.auto_lock_mic) {
            //管理员且开启自动锁麦
            condition = false;
        }
        if (condition && partyManager.isSelfHost()) {
            //host
            condition = false;
        }

        if (!condition) {
            // Only one management dialog is kept: a visible earlier one is dismissed before the
            // new one replaces the stored reference.
            if (this.avatarView.micManageDialog != null && this.avatarView.micManageDialog.isVisible()) {
                this.avatarView.micManageDialog.dismiss();
            }
            TimeAndFrequencyLimitUtil$FrequencyLimitBean limitBean = MicManageDialog.frequencyLimit;
            Bundle bundle = new Bundle();
            // The seat index reaches the dialog through the pos argument.
            bundle.putInt("pos", this.position);
            MicManageDialog dialog = new MicManageDialog();
            dialog.setArguments(bundle);
            ViewFinder.showDialog(this.avatarView.getContext(), dialog);
            this.avatarView.micManageDialog = dialog;
        } else {
            // A disabled seat shows a toast and stops here.
            if (!status.isEnable) {
                ToastAndJsonUtils.showToast(avatarView.getContext(), avatarView.getContext().getString(2131887532));
                return;
            }
            // The limit state is the static PartyAvatarView.frequencyLimit, so taps on any seat
            // count against the same limit.
            if (ToastUtils.isLimited(PartyAvatarView.frequencyLimit)) {
                ToastAndJsonUtils.showToast(this.avatarView.getContext(), this.avatarView.getContext().getString(2131887322));
                return;
            }
            if (partyManager.isSelfOnMic()) {
                // Holds the user's mic index at dialog time; MicJoinConfirmCallback compares it
                // with the index on confirm.
                int topUid = partyManager.findMicIndex(LoginModel.currentUser.getVirtual_uid());
                int dialogStyle = ConfirmDialog.DEFAULT_VALUE;
                AppHelper.showCancelableDialog(this.avatarView.getContext(),
                        this.avatarView.getContext().getString(2131887685),
                        "",
                        this.avatarView.getContext().getString(2131886376),
                        this.avatarView.getContext().getString(2131886351),
                        true,
                        new MicJoinConfirmCallback(this, topUid, partyManager));
            } else {
                // Not on a mic yet: microphone permission is requested first, and
                // PermissionResultCallback gets this listener and the session so it can go on from
                // there.
                DialogUtils.requestPermissions(this.avatarView.getContext(), new PermissionResultCallback(this, partyManager, 3), null,
                        this.avatarView.getContext().getString(2131887378),
                        new String[]{Manifest.permission.RECORD_AUDIO});
            }
        }
    }
}
