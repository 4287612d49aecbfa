package com.sylabex.ofo.business.home.tipsdialog;

/**
 * Holds the dialog given at construction; the field never changes and a null dialog is not
 * rejected.
 */
public final class DailyRecommendDialogRef {
    public final DailyRecommendDialog dialog;

    public DailyRecommendDialogRef(DailyRecommendDialog dialog) {
        this.dialog = dialog;
    }

    /** A recommended user was selected or unselected: the dialog refreshes its send state. */
    public void itemClick(int flag, String value) {
        dialog.updateSelectedState();
    }
}
