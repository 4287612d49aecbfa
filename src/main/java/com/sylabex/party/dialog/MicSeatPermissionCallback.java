package com.sylabex.party.dialog;

import com.sylabex.ofo.util.PermissionCancelListener;

/**
 * The record-audio permission answer of the seat dialog's take-seat button (MicSeatClickListener):
 * granted (result 0) takes the seat, as an empty-seat tap does (PermissionResultCallback), and the
 * dialog closes; a refusal leaves the dialog open. kind is the call site's tag.
 */
public final class MicSeatPermissionCallback implements PermissionCancelListener {
    public final MicSeatClickListener clickListener;
    public final int kind;

    public MicSeatPermissionCallback(MicSeatClickListener clickListener, int kind) {
        this.clickListener = clickListener;
        this.kind = kind;
    }

    @Override
    public void onResult(int result) {
        if (result != 0) {
            return;
        }
        clickListener.room.takeMicAt(clickListener.dialog.getContext(), clickListener.position, false, null);
        clickListener.dialog.dismiss();
    }
}
