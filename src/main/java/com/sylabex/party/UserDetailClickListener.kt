/*
 * Handles clicks on the user detail page. The index picks the action for the UserInfo captured at
 * construction, such as editing the profile, previewing the avatar, VIP badge feedback, the
 * charisma page, following, a private chat or the lover popup. Every branch except the avatar
 * event reads that captured snapshot rather than the fragment's current userInfo.
 */
package com.sylabex.party

import android.os.Bundle
import android.view.View
import androidx.core.app.k_2
import androidx.work.n_2
import com.bumptech.glide.e_2
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.avatar.PreviewImageActivity
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.ranking.ToastUtils
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import kotlin.jvm.internal.s_2

class UserDetailClickListener(
    val info: UserInfo,
    val fragment: PartyUserDetailFragment,
    val index: Int
) : View.OnClickListener {

    /**
     * This constructor takes the fragment first and gives the same listener as the primary one, so
     * callers can pass the arguments in either order.
     */
    constructor(
        fragment: PartyUserDetailFragment,
        info: UserInfo,
        index: Int
    ) : this(info, fragment, index)

    override fun onClick(p0: View?) {
        when (index) {
            0 -> {
                val eventSession = n_2.f()
                eventSession.setPageName("homePage")
                eventSession.setPageElement("edit_profile")
                eventSession.setCampaign("party")
                eventSession.track()
                com.didi.drouter.router.h_2.y("/party/editProfile")
                    .u("userId", info.virtual_uid)
                    .A(null)
                return
            }

            1 -> {
                // The preview URL is a fixed base with info.avatar appended. The fourth argument
                // is true only when both new_party and party_cover are non-empty. For example,
                // new_party "x" with party_cover null gives false.
                PreviewImageActivity.start(
                    fragment.requireContext(),
                    "https://prod.example/api/sns/v1/app/simage/" + info.avatar,
                    null,
                    !info.new_party.isNullOrEmpty() && !info.party_cover.isNullOrEmpty(),
                    info,
                    "7"
                )
                val event = k_2.f("homepage", "action", "click_avatar")
                // The event reads fragment.userInfo at click time, which may differ from the
                // captured info or be null.
                event.set("other_virtual_uid", fragment.userInfo?.virtual_uid)
                event.track()
                return
            }

            2 -> {
                // Indices 2 and 3 run the same steps with init_num. Indices 4 and 5 do the same
                // with the VIP id, and all four end with the same toast.
                e_2.I(info.init_num)
                ToastUtils.showToast(fragment.getString(R.string.vip), 2131690913, 2)
                return
            }

            3 -> {
                e_2.I(info.init_num)
                ToastUtils.showToast(fragment.getString(R.string.vip), 2131690913, 2)
                return
            }

            4 -> {
                // This branch needs both vipIdInfo and its id to be set; either one being null
                // makes !! throw NullPointerException.
                e_2.I(info.vipIdInfo!!.id!!)
                ToastUtils.showToast(fragment.getString(R.string.vip), 2131690913, 2)
                return
            }

            5 -> {
                e_2.I(info.vipIdInfo!!.id!!)
                ToastUtils.showToast(fragment.getString(R.string.vip), 2131690913, 2)
                return
            }

            6 -> {
                // When the fragment is detached, context is null and this branch does nothing. The
                // branches that use requireContext or requireActivity throw IllegalStateException
                // instead.
                fragment.context?.also {
                    PartyDialogHelper.openCharismaLevelPage(it, info.virtual_uid)
                }
                return
            }

            7 -> {
                // The desired state is the opposite of the snapshot's followed flag. This branch
                // has no return of its own and leaves the when to reach the final return.
                fragment.getUserDetailModel().followUser(
                    info,
                    !info.followed,
                )
            }

            8 -> {
                RouteUtils.routeToConversationActivity(
                    fragment.requireActivity(),
                    Conversation.ConversationType.PRIVATE,
                    info.gened_id,
                    Bundle.EMPTY
                )
                // The user info is cached under gened_id after routing, which is the same id the
                // conversation was opened with.
                ChatInfoCache.cacheUserInfo(info, info.gened_id)
                return
            }

            else -> {
                // Needs lover_info and its married_user_info to be non-null; the popup shows that
                // partner's user_id and avatar.
                val basePopup = LoverPopupWindow(
                    fragment.requireActivity(),
                    info.lover_info!!.married_user_info!!.user_id,
                    info.lover_info!!.married_user_info!!.avatar
                )
                basePopup.showAtAnchor(fragment.binding.rankIcon, 2, 4, 0, s_2.h(3.0f), true)
                return
            }
        }
        return
    }

}
