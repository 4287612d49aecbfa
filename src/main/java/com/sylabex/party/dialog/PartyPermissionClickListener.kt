/*
 * Handles clicks on the permission-admin dialog's controls, choosing what to do from the action
 * code fixed at construction: 0 dismisses the dialog, 1 handles admin status, and any other value
 * handles membership. The selected state of the admin or member layout decides whether the click
 * asks to remove or to grant that role. Each role path records a tracking event and then shows a
 * confirmation dialog whose callback carries a follow-up code, except when granting membership to
 * a user who is not in the session, which shows a toast instead.
 */
package com.sylabex.party.dialog

import android.view.View
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.ranking.ToastUtils
import dialogs.DialogHelper

/**
 * One instance is attached per control, and the action value is only compared in onClick, so any
 * value other than 0 and 1 falls into the membership branch.
 */
internal class PartyPermissionClickListener constructor(private val dialog: PartyPermissionAdminDialog, private val action: Int) : android.view.View.OnClickListener {

    override public fun onClick(view: View) {
        when (action) {
            0 -> dialog.dismissAllowingStateLoss()
            1 -> {
                val selected: Boolean = dialog.binding.adminLayout.isSelected
                // A selected admin layout routes the click to removal; an unselected one routes it
                // to granting.
                if (selected) {
                    dialog.trackEvent("remove_admin")
                    val activity = dialog.requireActivity()
                    // The title uses one string when the target's virtual_uid is the logged-in
                    // user and another otherwise, while the message is left empty.
                    val title: String = if (LoginModel.isCurrentUser(dialog.userInfo.virtual_uid)) dialog.getString(2131886285) else dialog.getString(2131886290)
                    // 8388611 is Gravity.START. PartyPermissionAction code 1 removes admin and 0
                    // grants it.
                    DialogHelper.showConfirmDialog(activity, title, "", dialog.getString(2131886376), dialog.getString(2131886492), true, 8388611, PartyPermissionAction(dialog, 1))
                } else {
                    dialog.trackEvent("be_admin")
                    val activity = dialog.requireActivity()
                    DialogHelper.showConfirmDialog(activity, dialog.getString(2131886987), dialog.getString(2131886157), dialog.getString(2131886376), dialog.getString(2131886492), true, 8388611, PartyPermissionAction(dialog, 0))
                }
            }
            else -> {
                if (dialog.binding.memberLayout.isSelected) {
                    dialog.trackEvent("remove_member")
                    val context = dialog.requireContext()
                    // Member removal confirms through MultiCallbackAdapter with code 1, not
                    // PartyPermissionAction.
                    com.google.gson.internal.b_2.n(context, dialog.getString(2131887621), dialog.getString(2131887679), dialog.getString(2131887622), dialog.getString(2131886376), dialog.getString(2131886492), MultiCallbackAdapter(dialog, 1), 384)
                } else {
                    dialog.trackEvent("be_member")
                    // Only users already present in the party session can be made members
                    if (!dialog.partySession.chatManager.allUsers.keys.contains(dialog.userInfo.virtual_uid)) {
                        ToastUtils.showToast(dialog.getString(2131888888), 0, 3)
                    } else {
                        val context = dialog.requireContext()
                        // Granting membership confirms through PartyPermissionAction with code 2,
                        // using the same two button strings as the admin paths.
                        DialogHelper.showDefaultConfirmDialog(context, dialog.getString(2131887124), dialog.getString(2131886986), dialog.getString(2131886376), dialog.getString(2131886492), PartyPermissionAction(dialog, 2))
                    }
                }
            }
        }
    }
}
