/*
 * Turns a button tap into a ConfirmDialog outcome. It calls the dialog's optional callback, then
 * dismisses the dialog while allowing state loss, so a tap after state has been saved still closes
 * it.
 */
package com.sylabex.ofo.business.components

import android.view.View

class ButtonClickListener(
    private val dialog: ConfirmDialog,
    private val action: Int
) : View.OnClickListener {

    // Action 0 confirms; any other action cancels
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.callback?.onConfirm()
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.callback?.onCancel()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
