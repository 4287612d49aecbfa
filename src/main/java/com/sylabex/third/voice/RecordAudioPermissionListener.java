/*
 * Handles the result of the microphone permission request made by the voice call fragment.
 * Granting needs no action; denial shows a toast and closes the hosting activity.
 */
package com.sylabex.third.voice;

import com.blankj.utilcode.util.PermissionUtils;

import app.util.ToastAndJsonUtils;

public final class RecordAudioPermissionListener implements PermissionUtils.SimpleCallback {
    public final VoiceCallFragment fragment;

    public RecordAudioPermissionListener(VoiceCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {}

    @Override
    public void onDenied() {
        ToastAndJsonUtils.showToast(fragment.getContext(), "No permission for android.permission.RECORD_AUDIO");
        fragment.getActivity().finish();
    }
}
