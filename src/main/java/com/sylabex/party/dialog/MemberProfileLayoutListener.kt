/*
 * Each global layout pass posts a code-2 MemberProfileActionTask, resizing the sheet after layout.
 */
package com.sylabex.party.dialog

import android.view.ViewTreeObserver

class MemberProfileLayoutListener(private val dialog: MemberProfileDialog) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        dialog.binding.root.post(MemberProfileActionTask(dialog, 2))
    }
}
