/*
 * Callback that reacts only to a zero completion code: it sets the status image in the item held
 * by the stored MicSwitchClickListener and then closes that listener's adapter's switch-mic
 * dialog.
 */
package com.sylabex.party.adapter;

import com.sylabex.party.CompletionCallback;

public final class UploadCompleteListener implements CompletionCallback {
    public final MicSwitchClickListener holder;

    public UploadCompleteListener(MicSwitchClickListener micSwitchClickListener) {
        this.holder = micSwitchClickListener;
    }

    @Override // com.sylabex.party.CompletionCallback
    public final void onComplete(int i9) {
        // Any nonzero code does nothing; onComplete(1) leaves both the image and the dialog as
        // they are.
        if (i9 == 0) {
            MicSwitchClickListener micSwitchClickListener = this.holder;
            // The image is changed before the dialog is dismissed.
            micSwitchClickListener.holder.setImageResource(R.id.img_status, R.drawable.emoji_danmu);
            // The popup is the adapter's switch-mic dialog; without one there is nothing to close.
            com.sylabex.party.dialog.PartySwitchMicDialog popup = micSwitchClickListener.adapter.getSwitchMicDialog();
            if (popup != null) {
                popup.dismiss();
            }
        }
    }
}
