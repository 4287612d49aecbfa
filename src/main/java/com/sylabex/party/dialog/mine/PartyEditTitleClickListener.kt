/*
 * Handles clicks for two buttons of the title-edit dialog, chosen by type. Type 0 opens the avatar
 * route for the current user with an empty first argument. Any other type sends the dialog's
 * titles list through its view model to set the title order, then logs a confirm click.
 */
package com.sylabex.party.dialog.mine

import android.view.View
import AppRouter.ViewFinder
import com.applovin.exoplayer2.shared.internal.RequestParams
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.AvatarLauncher

class PartyEditTitleClickListener(val dialog: PartyEditTitleDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                ViewFinder.openRoute(
                    dialog.context,
                    AvatarLauncher.buildRoute(
                        "",
                        LoginModel.currentUser.gender ?: "",
                        LoginModel.currentUser.virtual_uid
                    )
                )
            }

            else -> {
                // The list order is the order the user picked titles in, which PartyTitleAdapter
                // also shows as each card's number.
                dialog.viewModel.setTitleOrder(
                    hashMapOf<String, Any>("title_id_list" to dialog.titles)
                )
                RequestParams.logButtonClick("homepage", "edit_title_confirm", "party")
            }
        }
    }
}
