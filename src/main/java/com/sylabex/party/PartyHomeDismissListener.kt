/*
 * When the home screen's dialog closes, clears the fragment's dialogShowing flag and then restarts
 * its new-user invite countdown.
 */
package com.sylabex.party

import android.content.DialogInterface
import android.util.Log

class PartyHomeDismissListener(val fragment: PartyHomeFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        fragment.dialogShowing = false
        Log.d("NewUserInviteDbg", "dialog dismissed")
        fragment.restartNewUserInviteCountdown()
    }
}
