/*
 * InputFilter that rejects an insertion made up of exactly one newline by returning an empty
 * string. Any other insertion is accepted unchanged by returning null. Both kind branches behave
 * the same way.
 */
package com.sylabex.party.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import com.sylabex.party.dialog.home.EditNameDialog;

public final class NewlineInputFilter implements InputFilter {
    public final int kind;

    public NewlineInputFilter(int i) {
        this.kind = i;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        switch (this.kind) {
            case 0:
                int defaultFlag = StartPartyDialog.DEFAULT_FLAG;
                // The whole source is compared, not the start to end range, so pasting "a\nb"
                // keeps its newline and only a lone "\n" is dropped.
                if (charSequence.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            default:
                int zeroIndex = EditNameDialog.ZERO_INDEX;
                if (charSequence.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
        }
    }
}
