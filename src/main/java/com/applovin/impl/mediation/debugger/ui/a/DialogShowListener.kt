/*
 * Reacts to a dialog being shown in one of two ways chosen by the kind code: kind 0 hands the
 * target, cast to a, and the dialog to the static a.c, while any other kind treats the target as a
 * LikeBoxDialog and opens its bottom sheet at a fixed height, fully expanded.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylabex.party.likebox.LikeBoxDialog
import kotlin.jvm.internal.s_2

class DialogShowListener(target: Any?, kind: Int) : DialogInterface.OnShowListener {

    @JvmField
    val a_4: Int = kind
    @JvmField
    val b: Any? = target

    override fun onShow(dialogInterface: DialogInterface?) {
        when (this.a_4) {
            0 -> a.c((b as a?), dialogInterface)
            else -> {
                val likeBoxDialog = b as LikeBoxDialog
                val dialog = likeBoxDialog.dialog
                val v: View?
                if (dialog != null) {
                    v = dialog.findViewById<View>(2131362715)
                } else {
                    v = null
                }
                if (v != null) {
                    val behavior = BottomSheetBehavior.from(v)
                    val h = s_2.h(605.0f)
                    val layoutParams = v.getLayoutParams()
                    if (layoutParams != null) {
                        layoutParams.height = h
                    }
                    v.requestLayout()
                    // The same height h goes to the layout params and to the peek height so the
                    // sheet opens at that size; with skipCollapsed and isHideable both true,
                    // dragging down hides the sheet instead of stopping in a collapsed state.
                    behavior.peekHeight = h
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    behavior.isHideable = true
                }
            }
        }
    }
}
