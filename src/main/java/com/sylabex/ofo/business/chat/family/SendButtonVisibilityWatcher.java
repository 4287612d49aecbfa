/*
 * Text watcher that ties the fragment's send button to the input: the button is shown while text
 * exists and hidden otherwise.
 */
package com.sylabex.ofo.business.chat.family;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SendButtonVisibilityWatcher implements TextWatcher {
    public final FamilyConversationFragment fragment;

    public SendButtonVisibilityWatcher(FamilyConversationFragment familyConversationFragment) {
        this.fragment = familyConversationFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        View view = this.fragment.sendButton;
        if (view != null) {
            // For example, typing "a" gives length 1 and VISIBLE, and deleting it gives length 0
            // and GONE. A null editable also hides the button.
            view.setVisibility((editable != null && editable.length() > 0) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
