/*
 * Pairs a bottom-sheet dialog with an integer position; both fields are final and set once in the
 * constructor, so the pairing never changes.
 */
package com.sylabex.ofo.business.home.fragment;

import adapters.OnItemClickListener;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

public final class FragmentIndexHolder implements OnItemClickListener {
    public final int index;
    public final BaseBottomSheetDialog fragment;

    public FragmentIndexHolder(BaseBottomSheetDialog baseBottomSheetDialog, int position) {
        this.index = position;
        this.fragment = baseBottomSheetDialog;
    }
}
