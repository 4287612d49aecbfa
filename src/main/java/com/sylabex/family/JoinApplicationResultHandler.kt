package com.sylabex.family

import events.JoinFamilyEvent
import android.widget.TextView
import com.sylabex.ofo.business.login.LoginModel
import org.greenrobot.eventbus.EventBus

internal class JoinApplicationResultHandler(
    private val item: Family,
    private val thisApply: TextView
):(JoinFamilyApplication) -> Unit {
    override fun invoke(application: JoinFamilyApplication) {
        // Any other status leaves the user, the item and the button unchanged.
        when (application.status) {
            // Joined: store the family on the current user and announce it
            "approved", "auto_approved" -> {
                val currentUser = LoginModel.currentUser
                // The updated user object is passed back to updateUserInfo, so the stored user
                // info includes the new family.
                currentUser.family = application.family
                LoginModel.updateUserInfo(currentUser)
                EventBus.getDefault().post(JoinFamilyEvent())
            }
            // Awaiting review: mark the item as applied and disable the button
            "pending" -> {
                // Recorded on the item so the applied state survives when the row is rebound.
                item.hasApplied = true
                thisApply.isEnabled = false
                thisApply.setText(2131886244)
            }

            else -> {

            }
        }
    }
}
