/*
 * Closes a FamilyActionDialog on tap. Type 0 runs the dialog's action first and any other type
 * only dismisses it. Both branches ignore taps while the view is unclickable and clear
 * clickability before acting.
 */
package com.sylabex.family

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.bill.firstcharge.ViewClickEnabler

class DialogActionClickListener(private val view: ConstraintLayout, private val dialog: FamilyActionDialog, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // A null action is skipped, so the dialog is still dismissed.
                    dialog.action?.invoke()
                    dialog.dismiss()
                    view.postDelayed(ViewClickEnabler(view, 10), 500L)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.dismiss()
                    com.google.android.gms.measurement.internal.a.s(view, 11, 500L)
                }
            }
        }
    }
}
