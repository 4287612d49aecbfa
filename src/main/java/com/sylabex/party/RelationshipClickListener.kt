/*
 * Opens relationship dialogs for the shown user: action 0 lists all CP gifts, and other actions
 * show the top contributors dialog, each keyed by the fragment's userVirtualUid. There is no
 * isClickable guard here, so every tap reaches showDialog.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.View
import views.ViewFinder
import com.sylabex.party.dialog.AllCpGiftsDialog

class RelationshipClickListener(
    val fragment: PartyUserDetailRelationshipFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (action) {
            0 -> {
                // requireContext throws IllegalStateException when the fragment is detached.
                val context = fragment.requireContext()
                val virtualUid = fragment.userVirtualUid
                val dialog = AllCpGiftsDialog()
                val bundle = Bundle()
                bundle.putString("virtual_user_id", virtualUid)
                dialog.arguments = bundle
                ViewFinder.showDialog(
                    context,
                    dialog
                )
            }

            1 -> {
                val binding2 = fragment.userInfo
                // userInfo only gates the dialog; the dialog itself is built from the virtual uid
                // alone.
                if (binding2 != null) {
                    val context = fragment.requireContext()
                    val virtualUid = fragment.userVirtualUid
                    ViewFinder.showDialog(
                        context,
                        AvatarLauncher.createTopContributorsDialog(virtualUid)
                    )
                }
            }

            else -> {
                val info = fragment.userInfo
                if (info != null) {
                    // Unlike action 1, this branch reads context, which is null while the fragment
                    // is detached, instead of calling requireContext.
                    val context = fragment.context
                    val virtualUid = fragment.userVirtualUid
                    ViewFinder.showDialog(
                        context,
                        AvatarLauncher.createTopContributorsDialog(virtualUid)
                    )
                }
            }
        }



    }

}
