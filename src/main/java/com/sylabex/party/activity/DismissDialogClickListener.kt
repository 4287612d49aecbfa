/*
 * Closes the creation success dialog on tap. Both modes do the same, and allowing state loss lets
 * the dismiss run after state is saved.
 */
package com.sylabex.party.activity

import android.view.View

class DismissDialogClickListener(private val dialog: CreateActivitySuccessDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
