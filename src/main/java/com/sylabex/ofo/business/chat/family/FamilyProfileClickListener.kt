/*
 * Handles clicks in the profile area for one UserInfo shown in FamilyMemberProfileDialog. Actions
 * 0 to 3 pass an id to a helper and show a string resource toast with an icon resource. Actions 0
 * and 1 pass init_num, and actions 2 and 3 pass vipIdInfo's id. Any other action opens the user's
 * profile by virtual_uid.
 */
package com.sylabex.ofo.business.chat.family

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.ranking.ToastUtils

/**
 * profile相关的点击处理
 * @param action 操作类型,默认打开用户主页
 */
class FamilyProfileClickListener(
    val user: UserInfo,
    val owner: FamilyMemberProfileDialog,
    val action: Int
) : View.OnClickListener {

    /**
     * This constructor fixes action at 4, which falls through to the else branch and opens the
     * profile.
     */
    constructor(owner: FamilyMemberProfileDialog, user: UserInfo) : this(user, owner, 4)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                com.bumptech.glide.e_2.I(user.init_num)
                ToastUtils.showToast(owner.getString(2131886946), 2131690913)
            }
            1 -> {
                com.bumptech.glide.e_2.I(user.init_num)
                ToastUtils.showToast(owner.getString(2131886946), 2131690913)
            }
            2 -> {
                // Actions 2 and 3 require both vipIdInfo and its id to be non-null.
                com.bumptech.glide.e_2.I(user.vipIdInfo!!.id!!)
                ToastUtils.showToast(owner.getString(2131886946), 2131690913)
            }
            3 -> {
                com.bumptech.glide.e_2.I(user.vipIdInfo!!.id!!)
                ToastUtils.showToast(owner.getString(2131886946), 2131690913)
            }
            else -> {
                owner.openUserProfile(user.virtual_uid)
            }
        }
    }

}
