/*
 * Handles popup dismissal, with switchId picking the target type. Id 0 cancels the follow card's
 * countdown timer and clears it. Any other id clears the shared RoomFilterPopupWindow instance and
 * posts an IdHolder with the window's index on the app event bus.
 */
package com.sylabex.party.view

import android.util.Log
import android.widget.PopupWindow
import eventbus.AppEventBus
import popup.Popup

class DismissListener(val target: Popup, val switchId: Int):PopupWindow.OnDismissListener {

    override fun onDismiss() {
        when (switchId) {
            0 -> (target as FollowPartyCardPopup).run {
                countdownTimer?.cancel()
                countdownTimer = null
            }
            else -> (target as RoomFilterPopupWindow).run {
                Log.d("RoomFilterWindowDismissEvent", "RoomFilterWindowDismissEvent, $index")
                RoomFilterPopupWindow.instance = null
                AppEventBus.getInstance().post(IdHolder(index))
            }
        }
    }
}
