/*
 * Completion callback that, on a state of 0, disables an image view and sets a fixed image
 * resource through its list-row view holder.
 */
package com.sylabex.party.dialog.member;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sylabex.party.CompletionCallback;

public final class ImageCompleteListener implements CompletionCallback {
    public final ImageView imageView;
    public final BaseViewHolder holder;

    public ImageCompleteListener(ImageView imageView, BaseViewHolder holder) {
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public final void onComplete(int state) {
        // Any other state leaves the view untouched.
        if (state == 0) {
            imageView.setEnabled(false);
            holder.setImageResource(2131363770, 2131690535);
        }
    }
}
