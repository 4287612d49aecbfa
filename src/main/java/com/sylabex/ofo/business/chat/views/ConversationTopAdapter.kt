/*
 * Binds the pinned-conversation grid, five cells to a row. Each item is either a pinned
 * conversation or the single "more" toggle item. A conversation cell shows an avatar URL, a
 * nickname, an unread badge capped at 999, and at most one of a party animation or an online
 * label, using user info looked up per conversation type. The toggle cell's label, badge and arrow
 * rotation follow the shared `expanded` flag, which the region's scroll listener also resets.
 * Payloaded binds of the toggle skip `convert` and refresh only those parts.
 */
package com.sylabex.ofo.business.chat.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.sylabex.R
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.util.ChatUserInfoLoader
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.compat.DensityUtils
import image.loadAnimatedDrawable
import imagecache.UrlSignature
import io.rong.imlib.model.Conversation
import java.util.Collections
import util.ViewFinder

class ConversationTopAdapter(
    val regionView: ConversationTopRegionView, topClickListener: TopClickListener
) : BaseQuickAdapter<TopConversationItem, BaseViewHolder>(0, null) {

    val clickListener: TopClickCallback = topClickListener
    /**
     * Row width used by `moveItem` to decide whether two positions sit in the same row.
     */
    val spanCount: Int = 5
    /**
     * Read on every bind of the toggle cell to choose "view more" or "view less" and the arrow
     * rotation; `TopRegionScrollListener` sets it back to false on scroll.
     */
    var expanded: Boolean = false

    /**
     * Works on `regionView.mAdapter.data`. Within one row the two items swap places. Across rows
     * the item is removed and reinserted, which shifts the items in between. Example with 5 per
     * row: 1→3 gives 1/5 == 3/5 == 0, so they swap. 3→7 gives rows 0 and 1, so the item moves. If
     * there were 8 items, size is 7 after the removal, so 7 is not below 7 and the item is
     * appended.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition / spanCount == toPosition / spanCount) {
            Collections.swap(regionView.mAdapter.data, fromPosition, toPosition)
        } else {
            val removeAt = regionView.mAdapter.data.removeAt(fromPosition)
            val topConversationItem = removeAt as TopConversationItem
            if (toPosition < regionView.mAdapter.data.size) {
                regionView.mAdapter.data.add(toPosition, topConversationItem)
            } else {
                regionView.mAdapter.data.add(topConversationItem)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: TopConversationItem) {
        val topConversationItem = item
        // The toggle cell fills only the avatar, name and badge views, then returns before any
        // conversation lookup.
        if (topConversationItem.isMore) {
            if (!expanded) {
                holder.getView<ImageView>(R.id.image_view_avatar).setRotation(0f)
                holder.getView<TextView>(R.id.text_view_conversation_top_name).setText(
                    ViewFinder.getString(
                        R.string.view_more
                    )
                )
                val conversationCountLabel = holder.getView<TextView>(R.id.conversation_count_label)
                // The badge is hidden at zero and text is capped, so a count of 1500 shows "999".
                conversationCountLabel.setVisibility(if (topConversationItem.count > 0) View.VISIBLE else View.GONE)
                conversationCountLabel.setText(if (topConversationItem.count > 999) "999" else topConversationItem.count.toString())
            } else {
                holder.getView<ImageView>(R.id.image_view_avatar).setRotation(180f)
                holder.getView<TextView>(R.id.text_view_conversation_top_name).setText(
                    ViewFinder.getString(
                        R.string.view_less
                    )
                )
                // While expanded the toggle shows no count, only "view less" and the 180° arrow.
                DensityUtils.hideView(holder.getView<View>(R.id.conversation_count_label))
            }
            holder.getView<ImageView>(R.id.image_view_avatar)
                .setOnClickListener(com.chad.library.adapter.base.d_2(this, holder))
            return
        }
        // Private chats read `ChatInfoCache`; other types read `ChatUserInfoLoader.privateChecked`
        // with a safe cast, giving null when the entry is absent or not a `UserInfo`. A null
        // target id is looked up as "".
        val userInfo: UserInfo? =
            if (topConversationItem.conversation.conversationType == Conversation.ConversationType.PRIVATE) {
                ChatInfoCache.getUserInfo(topConversationItem.conversation.targetId ?: "")
            } else {
                ChatUserInfoLoader.privateChecked[topConversationItem.conversation.targetId ?: ""] as? UserInfo
            }
        val ofoAvatarView = holder.getView<OfoAvatarView>(R.id.image_view_avatar)
        // Target "100001" always gets the fixed official image. A user avatar starting with "http"
        // is used as is. Any other non-empty avatar is appended to the CDN path, so "a.jpg"
        // becomes ".../simage/a.jpg". Missing user info or an empty avatar gives "".
        val officialAvatar: String = if (topConversationItem.conversation.targetId == "100001") {
            "https://cdn.example/api/sns/v1/app/simage/official_account"
        } else if (userInfo != null) {
            val avatar = userInfo.avatar
            if (avatar.isNullOrEmpty()) {
                ""
            } else if (avatar.startsWith("http")) avatar else "https://cdn.example/api/sns/v1/app/simage/$avatar"
        } else ""
        Glide.with(ofoAvatarView).load(officialAvatar).placeholder(2131231987)
            .signature(UrlSignature(officialAvatar)).into(ofoAvatarView)
        ofoAvatarView.setOnClickListener(
            com.chad.library.adapter.base.d_2(
                5, this, topConversationItem
            )
        )
        (holder.getView<View>(R.id.text_view_name) as TextView).text =
            userInfo?.nicknameShow ?: ""
        val conversationCountLabel = holder.getView<TextView>(R.id.conversation_count_label)
        // Same hide-at-zero and 999 cap as the toggle, but driven by the conversation's own unread
        // count.
        conversationCountLabel.setVisibility(if (topConversationItem.conversation.unreadMessageCount > 0) View.VISIBLE else View.GONE)
        conversationCountLabel.setText(if (topConversationItem.conversation.unreadMessageCount > 999) "999" else topConversationItem.conversation.unreadMessageCount.toString())
        val imageViewOfficial =
            holder.getView<ImageView>(R.id.image_view_official)
        val containerOfficialAvatar =
            holder.getView<FrameLayout>(R.id.container_official_avatar)
        val textViewOnline = holder.getView<View>(R.id.text_view_online)
        // Precedence: a non-empty `new_party` shows the party container and hides the online
        // label; otherwise online users get only the online label; everyone else gets neither.
        val my = userInfo?.new_party
        if (!my.isNullOrEmpty()) {
            imageViewOfficial.setVisibility(View.VISIBLE)
            containerOfficialAvatar.setVisibility(View.VISIBLE)
            // The animation is loaded only if the container's first child is an `ImageView`.
            val imageContent = containerOfficialAvatar.getChildAt(0)
            val iv = if (imageContent is ImageView) imageContent else null
            iv?.loadAnimatedDrawable(R.drawable.json_party_online, -1)
            textViewOnline.setVisibility(View.GONE)
        } else if (userInfo != null && userInfo.online) {
            imageViewOfficial.setVisibility(View.GONE)
            containerOfficialAvatar.setVisibility(View.GONE)
            textViewOnline.setVisibility(View.VISIBLE)
        } else {
            imageViewOfficial.setVisibility(View.GONE)
            containerOfficialAvatar.setVisibility(View.GONE)
            textViewOnline.setVisibility(View.GONE)
        }
    }

    /**
     * The toggle maps to `DEFAULT_VIEW_TYPE` (0) and conversations to 1. `onCreateDefViewHolder`
     * turns 0 into the expand layout and anything else into the fade layout.
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (data[position].isMore) DEFAULT_VIEW_TYPE else 1
    }

    /**
     * The fast path needs both a non-empty payload list and the toggle item. Any other bind goes
     * to `super`, which ends in a full `convert`.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.size > 0 && data[position].isMore) {
            if (!expanded) {
                val countLabel = holder.getView<TextView>(R.id.conversation_count_label)
                countLabel.setVisibility(if (data[position].count > 0) View.VISIBLE else View.GONE)
                countLabel.setText(if (data[position].count > 999) "999" else data[position].count.toString())
                holder.getView<TextView>(R.id.text_view_conversation_top_name).setText(
                    ViewFinder.getString(
                        R.string.view_more
                    )
                )
            } else {
                holder.getView<TextView>(R.id.text_view_conversation_top_name).setText(
                    ViewFinder.getString(
                        R.string.view_less
                    )
                )
                DensityUtils.hideView(holder.getView<View>(R.id.conversation_count_label))
            }
            // Only the first payload is inspected, and only an `Int` equal to 1 also updates the
            // arrow rotation; other payloads leave the rotation as it was.
            val obj: Any = payloads[0]
            if (obj is Int && obj == 1) {
                if (!expanded) {
                    holder.getView<ImageView>(R.id.image_view_avatar).setRotation(0f)
                } else {
                    holder.getView<ImageView>(R.id.image_view_avatar).setRotation(180f)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (viewType == DEFAULT_VIEW_TYPE) R.layout.item_conversation_top_expand else R.layout.item_conversation_top_expand_fade,
                parent,
                false
            )
        )
    }

    // View type of the expand/collapse toggle item
    companion object {
        const val DEFAULT_VIEW_TYPE: Int = 0
    }
}
