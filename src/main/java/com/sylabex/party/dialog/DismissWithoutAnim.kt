package com.sylabex.party.dialog

import androidx.fragment.app.DialogFragment

/** Closes the dialog at once: its window exit animation is cleared first. */
fun dismissWithoutAnim(dialog: DialogFragment) {
    dialog.dialog?.window?.setWindowAnimations(0)
    dialog.dismissAllowingStateLoss()
}
