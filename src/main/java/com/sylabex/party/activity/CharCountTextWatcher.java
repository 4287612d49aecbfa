/*
 * Keeps a character counter on the create form current after each text change, then has the
 * fragment recheck its submit state. The type chosen at construction picks which counter and which
 * limit are shown.
 */
package com.sylabex.party.activity;

import app.ui.binding.CustomCreateBinding;

import android.text.Editable;
import android.text.TextWatcher;

public final class CharCountTextWatcher implements TextWatcher {

    public final CustomCreateActivityFragment fragment;
    /**
     * Zero selects the long counter with a 500 limit; every other value selects the short counter
     * with a 100 limit.
     */
    public final int type;

    public CharCountTextWatcher(CustomCreateActivityFragment customCreateActivityFragment, int i) {
        this.type = i;
        this.fragment = customCreateActivityFragment;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0: {
                CustomCreateBinding binding = (CustomCreateBinding) this.fragment.getBinding();
                // Joins the length and the limit, so 42 characters give "42/500"; a null editable
                // appends the word null, giving "null/500".
                String counter = new StringBuilder()
                        .append(editable != null ? Integer.valueOf(editable.length()) : null).append("/500")
                        .toString();
                binding.longInputCounter.setText(counter);
                // Called on every change, after the counter text has been set.
                this.fragment.updateSubmitState();
                return;
            }
            default: {
                CustomCreateBinding binding = (CustomCreateBinding) this.fragment.getBinding();
                String counter = new StringBuilder()
                        .append(editable != null ? Integer.valueOf(editable.length()) : null).append("/100")
                        .toString();
                binding.shortInputCounter.setText(counter);
                this.fragment.updateSubmitState();
                return;
            }
        }
    }
}
