/*
 * Renders a chat row showing a level-upgrade message between a sender and a receiver. The view
 * holder is inflated once from item_cp_msg, and every required child view is checked first. Each
 * bind decodes both users from JSON strings on the message and loads their avatars and the
 * privilege icon. When curLevel has an entry in levelResMap, the bind also fills the headline,
 * level icon and container background from that entry. isMessageViewType decides which messages
 * reach this provider, and the conversation list shows a fixed summary text.
 */
package com.sylabex.ofo.business.chat.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.couple.LevelRes
import extensions.findChildView
import extensions.fs
import image.loadImageSimple
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import views.inflate

class CpLevelUpgradeProvider : ChatMessageProvider<CpLevelUpgradeMessage>() {

    /**
     * Maps a level number to display resources and a title. Bind looks the entry up by curLevel,
     * so only levels 1 to 8 get a headline, icon and background.
     */
    val levelResMap = linkedMapOf(
        1 to LevelRes(R.drawable.ic_c_p_new1, R.drawable.ic_cp_new2, "New CP"),
        2 to LevelRes(R.drawable.ic_c_p_love1, R.drawable.ic_cp_love2, "Love CP"),
        3 to LevelRes(R.drawable.ic_c_p_sweet1, R.drawable.ic_cp_sweet2, "Sweet CP"),
        4 to LevelRes(R.drawable.ic_c_p_sincere1, R.drawable.ic_cp_sincere2, "Sincere CP"),
        5 to LevelRes(R.drawable.ic_c_p_torrid1, R.drawable.ic_cp_torrid2, "Torrid CP"),
        6 to LevelRes(R.drawable.ic_c_p_diamond1, R.drawable.ic_cp_diamond2, "Diamond CP"),
        7 to LevelRes(R.drawable.ic_c_p_honor1, R.drawable.ic_cp_honor2, "Honor CP"),
        8 to LevelRes(R.drawable.ic_c_p_allure1, R.drawable.ic_cp_allure2, "Allure CP")
    )

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: CpLevelUpgradeMessage,
        uiMessage: UiMessage,
        i: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(holder, parentHolder, t, uiMessage, i, list, listener)

        // 解析发起CP和接受CP，对方的用户信息
        val json2 = t.receiverInfo
        // Both JSON strings are parsed again on every bind with the shared Gson instance, and the
        // avatar and nickname reads below use the results directly.
        val receiverUser = JsonUtils.gson.fromJson(json2, UserInfo::class.java)

        val json3 = t.senderInfo
        val senderUser = JsonUtils.gson.fromJson(json3, UserInfo::class.java)

        val imvSenderAvatar: ImageView = holder.getView(R.id.imvSenderAvatar)
        loadImageSimple(senderUser.avatar, imvSenderAvatar)
        val imvReceiverAvatar: ImageView = holder.getView(R.id.imvReceiverAvatar)
        loadImageSimple(receiverUser.avatar, imvReceiverAvatar)

        val privilegeIcon: ImageView = holder.getView(R.id.inv_privilege_icon)
        loadImageSimple(t.privilegeFileId, privilegeIcon)

        // A curLevel outside 1..8 gives null, so the whole block is skipped and the headline text,
        // level icon and container background keep whatever this holder showed last.
        val levelRes = levelResMap[t.curLevel]
        levelRes?.let { iResI ->
            val levelNameText = holder.getView<TextView>(R.id.invlnameTv)
            //根据语言替换

            fun truncateNickname(nickname: String): String {
                // Names longer than seven characters keep their first seven and gain an ellipsis,
                // so "abcdefghij" (10 characters) becomes "abcdefg...". Names of seven or fewer
                // characters pass through unchanged.
                return if (nickname.length > 7) {
                    nickname.substring(0, 7) + "..."
                } else {
                    nickname
                }
            }
            val truncatedSenderNickname = truncateNickname(senderUser.nickname.orEmpty())
            val truncatedReceiverNickname = truncateNickname(receiverUser.nickname.orEmpty())
            // The format string receives the sender name, the receiver name and the level title in
            // that order, so its placeholders must follow the same order.
            val formattedString = R.string.cc_msg_cp_sussess_cp_two_person_boss.fs(
                truncatedSenderNickname,
                truncatedReceiverNickname,
                iResI.title
            )
            levelNameText.text = formattedString

            val levelIcon = holder.getView<ImageView>(R.id.iconlname)
            levelIcon.setImageResource(iResI.levelRes)

            val container = holder.getView<ConstraintLayout>(R.id.const_level_container)

            container.setBackgroundResource(iResI.bgRes)
        }


        // Runs on every bind after the superclass bind, whether or not the level was found, and
        // tints the outer row container.
        parentHolder.setBackgroundRes(R.id.conv_item_container, R.color.color_994194E5)

    }

    override fun getSummarySpannable(context: Context?, content: CpLevelUpgradeMessage?): Spannable {
        // Returns the same fixed text for every message, including a null content.
        return SpannableString("CP Upgraded")
    }

    override fun isMessageViewType(content: MessageContent?): Boolean {
        // Only messages of this type that are not marked for destruction are claimed; the trailing
        // && true does not change the result.
        return when (content) {
            is CpLevelUpgradeMessage -> !content.isDestruct && true
            else -> false
        }
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val context = parent.context
        val itemView = inflate(parent, R.layout.item_cp_msg, null, false)
        // every required child view must be present, otherwise fail naming the first missing one
        var missingId = R.id.const_level_container
        // Each missingId assignment comes before its check, so when a lookup returns null the
        // exception names exactly the view that was absent. A view of the wrong type throws
        // ClassCastException at its cast instead.
        if (findChildView(R.id.const_level_container, itemView) as ConstraintLayout? != null) {
            missingId = R.id.imvSenderAvatar
            if (findChildView(R.id.imvSenderAvatar, itemView) as LitCornerImageView? != null) {
                missingId = R.id.imvSenderAvatarBg
                if (findChildView(R.id.imvSenderAvatarBg, itemView) != null) {
                    missingId = R.id.iconlname
                    if (findChildView(R.id.iconlname, itemView) as ImageView? != null) {
                        missingId = R.id.inv_privilege_icon
                        if (findChildView(R.id.inv_privilege_icon, itemView) as ImageView? != null) {
                            missingId = R.id.imvReceiverAvatar
                            if (findChildView(R.id.imvReceiverAvatar, itemView) as LitCornerImageView? != null) {
                                missingId = R.id.imvReceiverAvatarBg
                                if (findChildView(R.id.imvReceiverAvatarBg, itemView) != null) {
                                    missingId = R.id.invlnameTv
                                    if (findChildView(R.id.invlnameTv, itemView) as TextView? != null) {
                                        // Reached only when all eight views are found, and the
                                        // root itself must be a ConstraintLayout or this cast
                                        // throws.
                                        return ViewHolder(context, itemView as ConstraintLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: CpLevelUpgradeMessage?,
        message: UiMessage?,
        i: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returns false for every click without acting on it.
        return false
    }

}
