/*
 * Handles menu clicks on the user detail page, where the index picks a block toast, the top
 * contributors dialog, closing the host activity, or, for any other index, the all gifts dialog
 * for the shown user.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.View
import app.common.ViewFinder
import com.sylabex.party.dialog.AllGiftsDialog
import com.sylabex.party.dialog.TopContributorsDialog
import com.sylabex.party.ranking.ToastUtils

class UserDetailMenuListener(
    val fragment: PartyUserDetailFragment,
    val index: Int
) : View.OnClickListener {


    override fun onClick(p0: View?) {
        when (index) {
            0 -> {
                ToastUtils.showToast(
                    fragment.getString(R.string.profile_user_block),
                    0,
                    3
                )
                return
            }

            1 -> {
                // Indices 1 and 2 open the dialog only after userInfo has loaded. Index 1 uses
                // requireContext, which throws if the fragment is detached, while index 2 passes
                // getContext(), which can be null.
                if (fragment.userInfo != null) {
                    ViewFinder.showDialog(
                        fragment.requireContext(),
                        TopContributorsDialog.newInstance(fragment.virtualUid)
                    )
                }
                return
            }

            2 -> {
                if (fragment.userInfo != null) {
                    ViewFinder.showDialog(
                        fragment.getContext(),
                        TopContributorsDialog.newInstance(fragment.virtualUid)
                    )
                }
                return
            }

            3 -> {
                // Indices 3 and 4 both finish the host activity. The ?. makes this a no-op once
                // the fragment is detached.
                fragment.getActivity()?.finish()
                return
            }

            4 -> {
                fragment.getActivity()?.finish()
                return
            }

            else -> {
                val context = fragment.requireContext()
                val dialog = AllGiftsDialog()
                val bundle = Bundle()
                // The dialog reads the user id from its arguments under the key "virtual_user_id".
                bundle.putString("virtual_user_id", fragment.virtualUid)
                dialog.arguments = bundle
                ViewFinder.showDialog(context, dialog)
                return
            }
        }
        return
    }

}
