/*
 * When the popup is dismissed, removes its pending target Runnable from its delegate Handler so it
 * cannot run afterward. The casts hold only for popups whose delegate and target hold those types,
 * as in kind 0.
 */
package com.sylabex.ofo.business.chat.views

import android.os.Handler
import android.widget.PopupWindow

class PopupDismissListener(@JvmField val popup: ChatPopupWindow) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        (popup.delegate as Handler).removeCallbacks(popup.target as Runnable)
    }
}
