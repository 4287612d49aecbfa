/*
 * Binds private conversations into share rows, each showing the target's cached avatar, online dot
 * and nickname, plus a button whose look and tap depend on fragment.shareType. Per-target invited
 * flags live in invitedStates and are handed to inviteUser with the row's button, so the invited
 * state survives row recycling and is visible to the request result handlers. Resource choices are
 * computed lazily on first use and then kept for the adapter's lifetime.
 */
package com.sylabex.party.share

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.work.n_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.R
import com.sylabex.party.ranking.ToastUtils
import events.UserNicknameEvent
import io.rong.imlib.model.Conversation
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import org.greenrobot.eventbus.EventBus

class ShareChatConversationAdapter(
    val fragment: PartyShareChatTabFragment
) : BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.party_item_share_friends_tab) {
    // The current user's family id, empty without a family.
    val familyIdLazy = lazy(FamilyIdInitializer)
    /**
     * Resolved on the first bind through requireContext, which throws if the fragment is not
     * attached at that moment; later binds reuse the colour.
     */
    val nickNameColorLazy = lazy {
        fragment.requireContext().getColor(R.color.business_black_1)
    }
    /**
     * Chooses the button background from shareType once: 1 uses the normal share mipmap, 2 the
     * selector drawable, and anything else 0, which setBackgroundResource treats as no background.
     * Changing shareType after the first bind does not change it.
     */
    val shareBtnBgLazy = lazy {
        R.mipmap.party_share_to_friend_btn_normal.takeIf { fragment.shareType == 1 }
            ?: R.drawable.party_selector_user_activate_share_to_chat_btn.takeIf { fragment.shareType == 2 }
            ?: 0
    }
    /** The icon of a row already invited. */
    val sharedIvRes: Int get() = sharedIvResLazy.value

    /**
     * Fixed at first use like the other lazies; for shareType 2 this is the active family invite
     * icon, and for 3 it is 0.
     */
    val sharedIvResLazy = lazy {
        getIconRes(isShare = true)
    }
    val shareIvResLazy = lazy {
        getIconRes(isShare = false)
    }
    /**
     * One mutable flag per conversation targetId, created false on first bind and never removed,
     * so the same object is reused whenever that target's row is bound again.
     */
    private val invitedStates = HashMap<String, Ref.BooleanRef>()

    override fun convert(holder: BaseViewHolder, item: Conversation) {
        // Rows whose target has no cached user info are cleared and return early.
        val userInfo = ChatInfoCache.getUserInfo(item.targetId)
        val avatarView = holder.getView<FrameAvatarView>(R.id.list_view_share_to_chat_item_head_img)
        avatarView.isVisible = userInfo != null
        if (userInfo == null) {
            holder.getView<View>(R.id.list_view_share_to_chat_item_online_iv).isVisible = false
            holder.getView<TextView>(R.id.list_view_share_to_chat_item_nick_name).text = ""
            // Clearing the listener keeps a recycled holder from firing an invite for the user it
            // showed before.
            holder.getView<ImageView>(R.id.list_view_share_to_chat_item_share_btn).setOnClickListener(null)
            return
        }
        avatarView.setUserInfo(userInfo, false)
        //在线标识
        holder.getView<View>(R.id.list_view_share_to_chat_item_online_iv)
            .isVisible = !userInfo.online_status.isNullOrEmpty()
        //昵称
        holder.getView<TextView>(R.id.list_view_share_to_chat_item_nick_name).apply {
            text = userInfo.nickname
            setTextColor(nickNameColorLazy.value)
        }
        //按钮
        val invited = invitedStates.getOrPut(item.targetId) { Ref.BooleanRef() }
        holder.getView<ImageView>(R.id.list_view_share_to_chat_item_share_btn).apply {
            setBackgroundResource(shareBtnBgLazy.value)
            // Selected means not yet invited, so a state-list background can draw the two states
            // differently; the image switches between the sent and normal icons by the same flag.
            isSelected = !invited.element
            setImageResource(if (invited.element) sharedIvResLazy.value else shareIvResLazy.value)
            // The listener captures this bind's userInfo and flag; binding the holder to another
            // conversation replaces it.
            setOnClickListener {
                inviteUser(invited, fragment, userInfo, this@ShareChatConversationAdapter, this)
            }
        }
    }

    companion object {
        /**
         * The row button's tap (also GoalClickListener case 8): the button's behaviour depends on
         * fragment.shareType (1 party invite, 2 family invite, 3 hands the nickname back); once
         * invited, a tap only shows a toast.
         */
        fun inviteUser(
            invited: Ref.BooleanRef,
            fragment: PartyShareChatTabFragment,
            userInfo: UserInfo,
            adapter: ShareChatConversationAdapter,
            img: ImageView
        ) {
            // A row already marked invited sends no request and only shows the already-sent toast;
            // the null-safe context call skips the toast when the view has no context.
            if (invited.element) {
                img.context?.getString(R.string.business_party_share_toast_has_send)?.let {
                    ToastUtils.showTextToast(0, it, false)
                }
            } else {
                when (fragment.shareType) {
                    // Party invite sends the party id and the target's virtual_uid with is_virtual
                    // set to 1; a non-null result goes to InviteResultHandler and a failure to
                    // InviteFailureToast.
                    1 -> RequestHelper.request(GlobalScope, { inviteFriendsRequest(HashMap<String, Any>().apply {
                        this["party_id"] = fragment.partyId
                        this["invite_uid"] = userInfo.virtual_uid
                        this["is_virtual"] = 1
                    }) }, { r -> r?.let(InviteResultHandler(invited, img, adapter)) }, InviteFailureToast)
                    // Family share sends the adapter's family id and the target's virtual_uid; a
                    // non-null result goes to InviteResultAnyHandler and a failure to
                    // ShareFailureToast.
                    2 -> RequestHelper.request(GlobalScope, { shareFamilyRequest(HashMap<String, Any>().apply {
                        this["family_id"] = adapter.familyIdLazy.value
                        this["target_uid"] = userInfo.virtual_uid
                    }) }, { r -> r?.let(InviteResultAnyHandler(invited, img, adapter)) }, ShareFailureToast)
                    // Type 3 sends no request: it posts the user's id with the first non-null of
                    // nicknameVirtualShow and nicknameShow, then dismisses the parent only if it
                    // is a BaseBottomSheetDialog. Other types do nothing in this branch.
                    3 -> {
                        EventBus.getDefault().post(UserNicknameEvent(userInfo.user_id, userInfo.nicknameVirtualShow ?: userInfo.nicknameShow ?: ""))
                        fragment.parentFragment?.let {
                            (it as? BaseBottomSheetDialog)?.dismissAllowingStateLoss()
                        }
                    }
                }
            }
            // Runs after the branch, so for shareType 1 the event is tracked on every tap,
            // including taps on rows already invited.
            if (fragment.shareType == 1) {
                //邀请好友埋点
                n_2.f().apply {
                    pageName = "share_friend_list"
                    campaign = "invite_campaign"
                    putString("other_user_id", userInfo.user_id)
                    track()
                }
            }
        }
    }

    /**
     * Maps the flag and shareType to an icon; for example shareType 1 with isShare false gives the
     * normal share mipmap, and any type other than 1 or 2 gives 0.
     */
    private fun getIconRes(isShare: Boolean): Int {
        return if (isShare) {
            when(fragment.shareType) {
                1 -> R.mipmap.party_share_to_friend_btn_sent
                2 -> R.mipmap.business_family_invite_btn_active
                else -> 0
            }
        } else {
            when(fragment.shareType) {
                1 -> R.mipmap.party_share_to_friend_btn_normal
                2 -> R.mipmap.business_family_invite_btn_normal
                else -> 0
            }
        }
    }
}
