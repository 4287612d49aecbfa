package com.sylabex.party

import dialogs.DialogHelper
import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.actions.PartyUserMoreActionDialog

/**
 * Applies a loaded user to the fragment; a null user throws after state is stored.
 */
class OnUserInfoLoaded(private val fragment: PartyUserDetailFragment) : Function1<UserInfo?, Unit> {
    companion object {
        fun onClick(info: UserInfo?, view: View) {
            handleClick(info, view)
        }

        private fun handleClick(entity: UserInfo?, view: View) {
            val context = view.context
            val partyUserMoreActionDialog = PartyUserMoreActionDialog()
            // Throws on click if the captured user was null.
            partyUserMoreActionDialog.userInfo = entity!!
            DialogHelper.show(context, partyUserMoreActionDialog)
        }
    }

    override fun invoke(userInfo: UserInfo?) {
        fragment.userInfo = userInfo
        // The listener captures this userInfo, so each load replaces it.
        fragment.binding.closeButton.setOnClickListener { view -> onClick(userInfo, view) }
        // Throws here on null, after userInfo and the close listener are already set.
        fragment.updateUser(userInfo!!)
        fragment.binding.clContent.visibility = View.VISIBLE
        fragment.updateBanStatus(userInfo)
    }
}
