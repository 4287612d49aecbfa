package com.sylabex.family;

import com.sylabex.ofo.business.components.DialogCallback;

import com.sylabex.ofo.business.login.entity.UserInfo;

import com.sylabex.ofo.network.RequestHelper;

import kotlinx.coroutines.b0_2;

public final class KickMemberDialogListener implements DialogCallback {
    public final UserInfo userInfo;
    public final Family family;
    public final ProfileMenuWindow dialog;

    public KickMemberDialogListener(Family family, ProfileMenuWindow dialog, UserInfo userInfo) {
        this.userInfo = userInfo;
        this.family = family;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        UserInfo userInfo = this.userInfo;
        Family family = this.family;
        RequestHelper.INSTANCE.request(b0_2.c,
                new KickMemberRequest(userInfo, family),
                new KickMemberOnSuccess(dialog, userInfo),
                KickMemberOnError.INSTANCE);
    }

    @Override
    public final void onCancel() {
        this.dialog.dismiss();
    }
}
