/*
 * Click listener that removes the given mask view from its overlay. mode is stored, but both
 * branches do the same removal.
 */
package com.sylabex.ofo.business.chat.views

import android.view.View
import android.view.ViewGroup

class OverlayRemoveClickListener(
    private val overlay: ViewGroup,
    private val maskView: MaskView,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                overlay.removeView(maskView)
            }
            else -> {
                overlay.removeView(maskView)
            }
        }
    }
}
