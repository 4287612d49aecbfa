/*
 * Binds the invite list of PartyMember rows: avatar, online tag, nickname and an invite button
 * whose colors and icons depend on whether the host fragment's moduleType is TYPE_FRIEND. Each
 * member's invited state lives in a BooleanRef kept per user_id. That same object is read at bind
 * time and handed to the click handler and on to its request callbacks. A click goes to
 * handleInviteClick, which uses the fragment's shareType to choose one of three actions: send a
 * party invite request, send a family share request, or post the member's nickname on the EventBus
 * and close the enclosing bottom sheet.
 */
package com.sylabex.party.share

import com.sylabex.party.entity.InviteResult
import com.sylabex.ofo.network.IResult

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.work.n_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.ranking.ToastUtils
import events.UserNicknameEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import org.greenrobot.eventbus.EventBus

/**
 * The fragment supplies the context, moduleType and shareType. The resource values below read it
 * lazily, so no row may be bound before the fragment is attached, or requireContext throws.
 */
class PartyShareInAppListAdapter(private val fragment: PartyShareInAppTabSubFragment) : BaseQuickAdapter<PartyMember, BaseViewHolder>(R.layout.party_share_in_app_item_view, null) {

    /**
     * Read on first use: the current room's id, the user's family's id ("" when none).
     */
    private val partyId by lazy { PartyIdProvider.invoke() }
    private val familyId by lazy { FamilyIdProvider.invoke() }
    /**
     * Resolved once, on first bind: TYPE_FRIEND rows use t0_color and every other module uses
     * t1_color. A later change of moduleType is not picked up.
     */
    private val nickNameColor by lazy { ContextCompat.getColor(fragment.requireContext(), if (fragment.moduleType == PartyShareInAppTabSubFragment.TYPE_FRIEND) R.color.t0_color else R.color.t1_color) }
    private val shareBtnBg by lazy { if(fragment.moduleType == PartyShareInAppTabSubFragment.TYPE_FRIEND) R.drawable.selector_friend_action_btn else R.drawable.selector_party_action_btn }
    val sharedIvRes by lazy { if (fragment.moduleType == PartyShareInAppTabSubFragment.TYPE_FRIEND) R.drawable.party_icon_share_in_app_shared_friend_selected else R.drawable.party_icon_shared_small_party_selected }
    private val shareIvRes by lazy { if (fragment.moduleType == PartyShareInAppTabSubFragment.TYPE_FRIEND) R.drawable.party_icon_share_in_app_share_friend_no_select else R.drawable.party_icon_share_small_party_no_select }
    /**
     * Keyed by user_id and never cleared, so a member's flag survives row recycling and list
     * refreshes for the adapter's lifetime. Duplicate user ids share one flag.
     */
    private val invitedFlags = HashMap<Any?, Ref.BooleanRef>()

    /**
     * Runs on every bind, including when a recycled holder is rebound, so every view property is
     * set again here rather than left over from the previous member.
     */
    override fun convert(holder: BaseViewHolder, item: PartyMember) {
        val data = item
        val userView = holder.getView<FrameAvatarView>(R.id.item_avatar_view)
        userView.setUserInfo(data.user_info, false)
        val itemLyOnline = holder.getView<View>(R.id.item_ly_online_tag)
        itemLyOnline.isVisible = data.user_info.online
        //昵称设置
        val itemTvName = holder.getView<TextView>(R.id.item_tv_name)
        itemTvName.text = data.user_info.nickname
        itemTvName.setTextColor(nickNameColor)
        //每个成员一个boolean，重新绑定时复用
        val invited = invitedFlags.getOrPut(data.user_id) { Ref.BooleanRef() }
        val itemIvShare = holder.getView<ImageView>(R.id.item_iv_share)
        itemIvShare.setBackgroundResource(shareBtnBg)
        // The button stays in the selected state while the member can still be invited, so the
        // selector background keeps its active look until the flag turns true.
        itemIvShare.isSelected = !invited.element
        itemIvShare.setImageResource(if(invited.element) sharedIvRes else shareIvRes)
        // The listener is replaced on every bind, so a recycled holder never acts on the member it
        // showed before.
        itemIvShare.setOnClickListener { handleInviteClick(invited, fragment, this, data, itemIvShare) }
    }

    companion object {
        private const val DEFAULT_FLAG = 0

        /**
         * Lives in the companion but can still read the adapter's private partyId and familyId
         * through listAdapter. Requests run in GlobalScope, so they keep running after the
         * fragment is gone, and their callbacks receive the fragment, the view and the flag. A
         * shareType other than 1, 2 or 3 does nothing for members who are not yet invited.
         */
        fun handleInviteClick(
            invited: Ref.BooleanRef,
            fragment: PartyShareInAppTabSubFragment,
            listAdapter: PartyShareInAppListAdapter,
            data: PartyMember,
            itemIvShare: ImageView
        ) {
            if (!invited.element) {
                val map: HashMap<String, Any?>?
                when (fragment.shareType) {
                    1 -> {
                        map = HashMap()
                        map["party_id"] = listAdapter.partyId
                        // A missing user_info or virtual_uid sends an empty invite_uid rather than
                        // skipping the request.
                        map["invite_uid"] = (data.user_info?.virtual_uid ?: "")
                        map["is_virtual"] = 1
                        @Suppress("UNCHECKED_CAST")
                        val inviteRequest: suspend () -> IResult<InviteResult> = { inviteFriendsRequest(map as Map<String, Any>) }
                        RequestHelper.launch(
                            GlobalScope, inviteRequest, InviteSuccessCallback(
                                invited,
                                itemIvShare,
                                listAdapter,
                                fragment
                            ), InviteErrorToast
                        )
                    }
                    2 -> {
                        map = HashMap()
                        // familyId is "" when the user has no family, and the request is sent
                        // anyway.
                        map["family_id"] = listAdapter.familyId
                        map["target_uid"] = (data.user_info?.virtual_uid ?: "")
                        @Suppress("UNCHECKED_CAST")
                        val familyInviteRequest: suspend () -> IResult<Any> = { shareFamilyRequest(map as Map<String, Any>) }
                        RequestHelper.launch(
                            GlobalScope, familyInviteRequest, ShareSuccessCallback(
                                invited,
                                itemIvShare,
                                listAdapter,
                                fragment
                            ), ShareErrorToast
                        )
                    }
                    3 -> {
                        EventBus.getDefault().post(
                            UserNicknameEvent(
                                data.user_id,
                                (data.user_info.nicknameVirtualShow ?: data.user_info.nicknameShow)!!
                            )
                        )
                        val pl1 = fragment.parentFragment
                        var bsd: BaseBottomSheetDialog? = null
                        if (pl1 is BaseBottomSheetDialog) {
                            bsd = pl1
                        }
                        // Only a parent that is a BaseBottomSheetDialog is closed. Allowing state
                        // loss avoids the exception a dismiss would raise after the state has been
                        // saved. This branch never changes the invited flag.
                        bsd?.dismissAllowingStateLoss()

                    }
                }
            } else {
                // A member who is already invited gets a toast and no new request.
                ToastUtils.showToast(DEFAULT_FLAG, fragment.getString(R.string.invited_tips), false)
            }
            // The tracking event is sent for every click when shareType is 1, including clicks on
            // members who are already invited.
            if (fragment.shareType == 1) {
                val event = n_2.f()
                event.pageName("share_friend_list")
                event.pageElement("invite_campaign")
                event.extra("other_user_id", data.user_id)
                event.send()
            }
        }
    }
}
