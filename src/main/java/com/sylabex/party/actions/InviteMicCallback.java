/*
 * Handles the outcome of the accept-to-mic request started from BeInvitedDialog. Success does
 * nothing. Failure shows the message as a toast, but only while the dialog still has an activity
 * and the message is not empty.
 */
package com.sylabex.party.actions;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.util.ToastAndJsonUtils;

import com.sylabex.party.ResultCallback2;

public final class InviteMicCallback implements ResultCallback2 {
    public final BeInvitedDialog dialog;

    public InviteMicCallback(BeInvitedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess2() {
    }

    @Override
    public final void onFailure(int code, String message) {
        Fragment fragment = this.dialog;
        if (fragment.getActivity() != null && !TextUtils.isEmpty(message)) {
            ToastAndJsonUtils.showToast(fragment.getActivity(), message);
        }
    }
}
