package com.sylabex.party.gift

import android.view.View

// Type 0 is the skip button, type 1 the dialog's root view; both close the dialog
class PreviewClickListener(private val dialog: GiftAnimPreviewDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both types close the dialog the same way; the type doesn't change the outcome.
        if (this.type == 0) {
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }
}
