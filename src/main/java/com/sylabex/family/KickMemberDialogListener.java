/*
 * Handles the confirm dialog for removing a member from a family. Confirming sends a
 * KickMemberRequest for the stored user and family on a new main scope, with separate success and
 * error handlers. Cancelling sends nothing.
 */
package com.sylabex.family;

import com.sylabex.ofo.business.components.DialogCallback;

import com.sylabex.ofo.business.login.entity.UserInfo;

import com.sylabex.ofo.network.RequestHelper;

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
        // Reads the fields into locals before building the request and its success handler.
        UserInfo userInfo = this.userInfo;
        Family family = this.family;
        // The answer comes on the main thread: its success closes the member menu.
        RequestHelper.INSTANCE.request(kotlinx.coroutines.CoroutineScopeKt.MainScope(),
                new KickMemberRequest(userInfo, family),
                new KickMemberOnSuccess(dialog, userInfo),
                KickMemberOnError.INSTANCE);
    }

    @Override
    public final void onCancel() {
        // Cancel only closes the window; no request goes out.
        this.dialog.dismiss();
    }
}
