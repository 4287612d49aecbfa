/*
 * When a password box gains focus, PartyActionRunnable for that box's index is posted to the
 * view's queue, so it runs after the current focus change has finished; losing focus does nothing.
 */
package com.sylabex.party.actions

import android.view.View
import party.PartyActionRunnable

class PartyLockFocusListener(val dialog: PartyLockDialog, val index: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            v.post(PartyActionRunnable(dialog, index))
        }
    }
}
