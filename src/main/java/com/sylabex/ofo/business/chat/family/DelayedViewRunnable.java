/*
 * Runnable whose behavior depends on caseIndex: indices 0 to 5 re-enable a view's clicks, and any
 * other index restores a fragment's send button.
 */
package com.sylabex.ofo.business.chat.family;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class DelayedViewRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;

    /**
     * target must match caseIndex: it must be a View for 0 to 5 and a FamilyConversationFragment
     * otherwise, or run throws ClassCastException.
     */
    public DelayedViewRunnable(Object boundView, int caseId) {
        this.caseIndex = caseId;
        this.target = boundView;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                ((View) this.target).setClickable(true);
                return;
            // Covers every other index, including negatives. For example, index 6 with the input
            // "hi" makes sendButton VISIBLE, while an empty or null input leaves the button as it
            // is.
            default:
                // Show the send button again if the input still holds text.
                FamilyConversationFragment fragment = (FamilyConversationFragment) this.target;
                AppCompatEditText appCompatEditText = fragment.inputEditText;
                if (appCompatEditText != null) {
                    CharSequence text = appCompatEditText.getText();
                    if (text != null && text.length() > 0) {
                        View view = fragment.sendButton;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
        }
    }
}
