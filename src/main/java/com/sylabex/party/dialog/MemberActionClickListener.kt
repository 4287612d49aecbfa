/*
 * Handles taps on the member id rows and the same-suit action: actionId picks the branch, and the
 * secondary constructor only swaps the first two arguments.
 */
package com.sylabex.party.dialog

import android.content.Context
import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.BannerReporter
import com.sylabex.party.ranking.ToastUtils

// Click handler for the member's id rows and actions; actionId selects the button.
class MemberActionClickListener(val userInfo: UserInfo,
                                val dialog: MemberProfileDialog,
                                val actionId: Int) : View.OnClickListener {

    constructor(dialog: MemberProfileDialog,
                userInfo: UserInfo,
                actionId: Int) : this(userInfo, dialog, actionId)

    override fun onClick(view: View) {
        when (actionId) {
            // Cases 0 and 1 do the same thing with init_num, then show the same toast.
            0 -> {
                com.bumptech.glide.e_2.I(userInfo.init_num)
                val string = dialog.getString(2131886946)
                ToastUtils.showToast(string, 2131690913, 2)
            }
            1 -> {
                com.bumptech.glide.e_2.I(userInfo.init_num)
                val string2 = dialog.getString(2131886946)
                ToastUtils.showToast(string2, 2131690913, 2)
            }
            // Cases 2 and 3 use the VIP id instead, which must be set or the !! throws.
            2 -> {
                com.bumptech.glide.e_2.I(userInfo.vipIdInfo!!.id!!)
                val string3 = dialog.getString(2131886946)
                ToastUtils.showToast(string3, 2131690913, 2)
            }
            3 -> {
                com.bumptech.glide.e_2.I(userInfo.vipIdInfo!!.id!!)
                val string4 = dialog.getString(2131886946)
                ToastUtils.showToast(string4, 2131690913, 2)
            }
            4 -> {
                // The dialog is dismissed before the suit dialog opens; with no suit worn an empty
                // id is passed.
                dialog.dismissAllowingStateLoss()
                val context: Context = view.context
                BannerReporter.showSuitDialog(context, userInfo.wearing_suit?.suit_id ?: "", "get_same")
            }
            else -> {
                dialog.openProfileRoute(userInfo.virtual_uid)
            }
        }
    }
}
