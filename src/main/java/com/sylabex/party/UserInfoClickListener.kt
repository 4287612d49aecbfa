/*
 * Handles taps on user-info views in HomeMineFragment, branching on a fixed index. 0 opens the
 * profile editor route with virtual_uid, 6 opens the wealth level page, and 1 plus any unlisted
 * index open the charisma level page. Indices 2 to 5 pass a value to e_2.I and then show a toast
 * built from a fixed string resource.
 */
package com.sylabex.party

import com.sylabex.party.dialog.PartyDialogHelper
import android.view.View
import com.bumptech.glide.e_2
import com.didi.drouter.router.h_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.MemberProfileDialog
import com.sylabex.party.ranking.ToastUtils
import router.Router2

class UserInfoClickListener(val userInfo: UserInfo, val fragment: HomeMineFragment, val index: Int) :
    View.OnClickListener {

    /**
     * Only swaps the argument order, so callers can pass the fragment first.
     */
    constructor(fragment: HomeMineFragment, userInfo: UserInfo, index: Int) : this(userInfo, fragment, index)

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                (Router2.build("/party/editProfile").u("userId", userInfo.virtual_uid) as h_2).A(null)
            }
            1 -> {
                // Uses the nullable context, so nothing opens while the fragment is detached.
                fragment.context?.let { context ->
                    PartyDialogHelper.openCharismaLevelPage(context, userInfo.virtual_uid)
                }
            }
            2 -> {
                // Indices 2 and 3 run identical code using init_num. Indices 4 and 5 use the VIP
                // id instead.
                e_2.I(userInfo.init_num)
                val string = fragment.getString(2131886946)
                ToastUtils.show(string, 2131690913, 2)
            }
            3 -> {
                e_2.I(userInfo.init_num)
                val string = fragment.getString(2131886946)
                ToastUtils.show(string, 2131690913, 2)
            }
            4 -> {
                // Both !! operators throw NullPointerException when vipIdInfo or its id is null.
                e_2.I(userInfo.vipIdInfo!!.id!!)
                val string = fragment.getString(2131886946)
                ToastUtils.show(string, 2131690913, 2)
            }
            5 -> {
                e_2.I(userInfo.vipIdInfo!!.id!!)
                val string = fragment.getString(2131886946)
                ToastUtils.show(string, 2131690913, 2)
            }
            6 -> {
                // Passes the logged-in user's id first and this user's id second. requireContext
                // throws when the fragment is detached, unlike branch 1 and the else branch.
                PartyDialogHelper.openWealthLevelPage(
                    fragment.requireContext(),
                    LoginModel.currentUser.virtual_uid,
                    userInfo.virtual_uid
                )
            }
            else -> {
                fragment.context?.let { context ->
                    PartyDialogHelper.openCharismaLevelPage(context, userInfo.virtual_uid)
                }
            }
        }
    }
}
