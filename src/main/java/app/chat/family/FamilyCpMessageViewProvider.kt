/*
 * Renders two kinds of family CP chat messages, an invitation card and a level-upgrade card, with
 * one provider instance per kind chosen by the constructor's viewType. The chat list first asks
 * isMessageViewType whether an instance owns a message. It then builds a holder from the matching
 * layout, failing fast if any expected child view is absent. Binding parses the message's JSON
 * user and gift fields, loads avatars and the gift thumbnail, and recolours the bubble. The
 * summary text and click handling are fixed per kind. Every method branches on the same viewType,
 * so each instance handles only its own message class.
 */
package app.chat.family

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.message.ChatMessageProvider
import com.sylabex.ofo.business.chat.message.family.FamilyCpInvitationMessage
import com.sylabex.ofo.business.chat.message.family.FamilyCpLevelUpgradeMessage
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.couple.CpTypes
import com.sylabex.party.entity.Gift
import app.binding.ViewLookup
import image.loadImageSimple
import app.view.ViewInflater
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/**
 * viewType 0 selects the invitation card, and every other value, negative ones included, selects
 * the level-upgrade card.
 */
class FamilyCpMessageViewProvider(
    private val viewType: Int,
) : ChatMessageProvider<MessageContent>() {

    
    /**
     * Claims a message only when its class matches this instance's kind and isDestruct is false. A
     * destructing invitation is therefore left for some other provider, and so is an invitation
     * offered to a non-zero instance.
     */
    override fun isMessageViewType(messageContent: MessageContent): Boolean {
        when (viewType) {
            0 -> {
                return messageContent is FamilyCpInvitationMessage && !(messageContent as FamilyCpInvitationMessage).isDestruct
            }
            else -> {
                return messageContent is FamilyCpLevelUpgradeMessage && !(messageContent as FamilyCpLevelUpgradeMessage).isDestruct
            }
        }
    }

    
    /**
     * Inflates the kind's layout without attaching it to viewGroup and checks that the expected
     * child views exist. The views found are only tested for null, not kept. The holder is created
     * only when all checks pass.
     */
    override fun onCreateMessageContentViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        when (viewType) {
            0 -> {
                val context: Context = viewGroup.context
                val inflate: View =
                    ViewInflater.inflate(viewGroup, R.layout.chat_item_provider_family_cp_invitation, null, false)
                val id: Int
                val view: View
                // Checks run in a fixed order, and the first missing ID decides the error. For
                // example, a layout lacking both tv_chat and tv_nick reports tv_chat. The eight
                // checked IDs include views that bind never writes to.
                if (ViewLookup.findChildViewById<ImageView>(R.id.bg, inflate) != null) {
                    if (ViewLookup.findChildViewById<ConstraintLayout>(R.id.cl_content, inflate) != null) {
                        if (ViewLookup.findChildViewById<LitCornerImageView>(R.id.fiv_avatar, inflate) != null) {
                            if (ViewLookup.findChildViewById<TextView>(R.id.tv_chat, inflate) != null) {
                                if (ViewLookup.findChildViewById<TextView>(R.id.tv_like_do, inflate) != null) {
                                    if (ViewLookup.findChildViewById<TextView>(R.id.tv_nick, inflate) != null) {
                                        if (ViewLookup.findChildViewById<ImageView>(R.id.fiv_avatar_gift, inflate) != null) {
                                            if (ViewLookup.findChildViewById<TextView>(R.id.tv_send_heart_name, inflate) != null) {
                                                // The inflated root is cast to ConstraintLayout, so
                                                // this layout's root element must be a
                                                // ConstraintLayout or the cast throws.
                                                return ViewHolder(
                                                    context,
                                                    inflate as ConstraintLayout?
                                                )
                                            } else {
                                                view = inflate
                                                id = R.id.tv_send_heart_name
                                            }
                                        } else {
                                            view = inflate
                                            id = R.id.fiv_avatar_gift
                                        }
                                    } else {
                                        view = inflate
                                        id = R.id.tv_nick
                                    }
                                } else {
                                    view = inflate
                                    id = R.id.tv_like_do
                                }
                            } else {
                                view = inflate
                                id = R.id.tv_chat
                            }
                        } else {
                            view = inflate
                            id = R.id.fiv_avatar
                        }
                    } else {
                        view = inflate
                        id = R.id.cl_content
                    }
                } else {
                    view = inflate
                    id = R.id.bg
                }
                // Reached only when a check failed; view and id were set together in that branch.
                // getResourceName turns the ID into its full package:type/entry name for the
                // message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    id
                ))
            }
            else -> {
                val context: Context = viewGroup.context
                val inflate: View =
                    ViewInflater.inflate(viewGroup, R.layout.chat_item_provider_family_cp_level_upgrade, null, false)
                val id: Int
                val view: View
                // The level-upgrade layout is checked the same way for ten IDs, starting with
                // tv_upgrade_title. The two space views are tested only for presence.
                if (ViewLookup.findChildViewById<TextView>(R.id.tv_upgrade_title, inflate) != null) {
                    if (ViewLookup.findChildViewById<ImageView>(R.id.bg, inflate) != null) {
                        if (ViewLookup.findChildViewById<ConstraintLayout>(R.id.cl_content, inflate) != null) {
                            if (ViewLookup.findChildViewById<TextView>(R.id.cp_level_name, inflate) != null) {
                                if (ViewLookup.findChildViewById<LitCornerImageView>(R.id.riv_avatar_sender, inflate) != null) {
                                    if (ViewLookup.findChildViewById<View>(R.id.space_sender_left, inflate) != null) {
                                        if (ViewLookup.findChildViewById<LitCornerImageView>(R.id.riv_avatar_partner, inflate) != null) {
                                            if (ViewLookup.findChildViewById<View>(R.id.space_cp_avatar_interval, inflate) != null) {
                                                if (ViewLookup.findChildViewById<ImageView>(R.id.fiv_avatar_gift, inflate) != null) {
                                                    if (ViewLookup.findChildViewById<TextView>(R.id.tv_send_heart_name, inflate) != null) {
                                                        return ViewHolder(
                                                            context,
                                                            inflate as ConstraintLayout?
                                                        )
                                                    } else {
                                                        view = inflate
                                                        id = R.id.tv_send_heart_name
                                                    }
                                                } else {
                                                    view = inflate
                                                    id = R.id.fiv_avatar_gift
                                                }
                                            } else {
                                                view = inflate
                                                id = R.id.space_cp_avatar_interval
                                            }
                                        } else {
                                            view = inflate
                                            id = R.id.riv_avatar_partner
                                        }
                                    } else {
                                        view = inflate
                                        id = R.id.space_sender_left
                                    }
                                } else {
                                    view = inflate
                                    id = R.id.riv_avatar_sender
                                }
                            } else {
                                view = inflate
                                id = R.id.cp_level_name
                            }
                        } else {
                            view = inflate
                            id = R.id.cl_content
                        }
                    } else {
                        view = inflate
                        id = R.id.bg
                    }
                } else {
                    view = inflate
                    id = R.id.tv_upgrade_title
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    id
                ))
            }
        }
    }

    
    /**
     * Casts the content to this instance's message class, so passing the other kind throws
     * ClassCastException. The base class binding runs with the same arguments before any card
     * fields are filled.
     */
    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder,
        parentHolder: ViewHolder,
        messageContent: MessageContent,
        uiMessage: UiMessage,
        i: Int,
        list: MutableList<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?,
    ) {
        when (viewType) {
            0 -> {
                val invitationMessage: FamilyCpInvitationMessage = messageContent as FamilyCpInvitationMessage
                super.bindMessageContentViewHolder(
                    viewHolder,
                    parentHolder,
                    invitationMessage,
                    uiMessage,
                    i,
                    list,
                    iViewProviderListener
                )
                // receiverInfo and giftInfo are JSON strings parsed with the shared Gson instance
                // into UserInfo and Gift. The invitation card shows only the receiver's avatar and
                // nickname plus the gift thumbnail.
                val userInfo: UserInfo =
                    JsonUtils.gson.fromJson<UserInfo>(invitationMessage.receiverInfo, UserInfo::class.java)
                val gift: Gift = JsonUtils.gson.fromJson<Gift>(invitationMessage.giftInfo, Gift::class.java)
                loadImageSimple(gift.thumbnail, viewHolder.getView<ImageView>(R.id.fiv_avatar_gift))
                loadImageSimple(userInfo.avatar, viewHolder.getView<ImageView>(R.id.fiv_avatar))
                viewHolder.getView<TextView>(R.id.tv_nick).text = userInfo.nickname
                // Colours the outer holder's rc_content bubble, not a view inside this card; the
                // upgrade branch applies the same colour.
                parentHolder.setBackgroundRes(R.id.rc_content, R.color.chat_family_cp_bg)
            }
            else -> {
                val upgradeMessage: FamilyCpLevelUpgradeMessage =
                    messageContent as FamilyCpLevelUpgradeMessage
                super.bindMessageContentViewHolder(
                    viewHolder,
                    parentHolder,
                    upgradeMessage,
                    uiMessage,
                    i,
                    list,
                    iViewProviderListener
                )
                // The upgrade card parses three JSON fields: the sender, the receiver shown as
                // partner, and the gift.
                val sender: UserInfo = JsonUtils.gson.fromJson<UserInfo>(
                    upgradeMessage.senderInfo,
                    UserInfo::class.java
                )
                val receiver: UserInfo = JsonUtils.gson.fromJson<UserInfo>(
                    upgradeMessage.receiverInfo,
                    UserInfo::class.java
                )
                val gift: Gift = JsonUtils.gson.fromJson<Gift>(upgradeMessage.giftInfo, Gift::class.java)
                loadImageSimple(
                    gift.thumbnail,
                    viewHolder.getView<ImageView>(R.id.fiv_avatar_gift)
                )
                loadImageSimple(
                    sender.avatar,
                    viewHolder.getView<ImageView>(R.id.riv_avatar_sender)
                )
                loadImageSimple(
                    receiver.avatar,
                    viewHolder.getView<ImageView>(R.id.riv_avatar_partner)
                )
                // levels below 1 are shown as level 1, levels above the highest known level as the highest
                val cpLevel = if (upgradeMessage.curLevel < 1) 1 else upgradeMessage.curLevel
                // cpLevel is at least 1, so index 0 of cpTypeNames is read only when the array has
                // one entry. For example, with five names, curLevel 0 shows index 1, curLevel 3
                // shows index 3 and curLevel 9 shows index 4.
                viewHolder.getView<TextView>(R.id.cp_level_name).text =
                    CpTypes.cpTypeNames[minOf(cpLevel, CpTypes.cpTypeNames.size - 1)] as CharSequence?
                parentHolder.setBackgroundRes(R.id.rc_content, R.color.chat_family_cp_bg)
            }
        }


    }

    
    /**
     * Returns fixed summary text per kind and ignores the message's fields. The cast makes a
     * mismatched message class throw instead of getting the wrong label.
     */
    override fun getSummarySpannable(
        context: Context,
        messageContent: MessageContent,
    ): Spannable {
        when (viewType) {
            0 -> {
                messageContent as FamilyCpInvitationMessage
                return SpannableString(
                    "Love Letter"
                )
            }
            else -> {
                messageContent as FamilyCpLevelUpgradeMessage
                return SpannableString(
                    "CP Upgraded"
                )
            }
        }
    }

    
    /**
     * Returns false for both kinds without acting on the click. The cast only throws when the
     * content does not match this instance's kind.
     */
    override fun onItemClick(
        viewHolder: ViewHolder,
        messageContent: MessageContent,
        uiMessage: UiMessage,
        i: Int,
        list: MutableList<UiMessage>,
        iViewProviderListener: IViewProviderListener<UiMessage>,
    ): Boolean {
        when (viewType) {
            0 -> {
                messageContent as FamilyCpInvitationMessage
                return false
            }
            else -> {
                messageContent as FamilyCpLevelUpgradeMessage
                return false
            }
        }


    }
}
