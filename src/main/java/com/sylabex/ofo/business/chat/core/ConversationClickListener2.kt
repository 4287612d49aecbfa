/*
 * Handles taps on rows and portraits of the IM conversation list. A tap on a group conversation
 * routes to the family chat screen and consumes the event. Other taps set
 * OfoConversationActivity.pendingSource and the IM type on ChatListFragment.defaultConfig, then
 * return false. A long press adds a transparent MaskView to the activity's decor view, marks the
 * pressed row on it and shows a pin/delete menu placed relative to that row. Portrait taps open a
 * family detail or a user profile looked up in ChatInfoCache.
 */
package com.sylabex.ofo.business.chat.core

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.EventFactory
import app.context.AppHelper
import app.ui.binding.Router
import app.ui.binding.ViewHelper
import app.ui.binding.SimpleRowBinding
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.R
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.ChatListFragment
import com.sylabex.ofo.business.chat.ClickActionListener
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.views.GoalClickListener
import com.sylabex.ofo.business.chat.views.MaskLayoutParams
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.chat.views.OverlayRemoveClickListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.im.VoiceRoomMessageListActivity
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation
import kotlin.jvm.internal.s_2
import ui.shadow.ShadowDrawable

class ConversationClickListener2 : ConversationListBehaviorListener {
    /**
     * Returns true only for group conversations, which it routes itself. Every other path returns
     * false, leaving the event unconsumed.
     */
    override fun onConversationClick(context: Context?, view: View?, uiConversation: BaseUiConversation): Boolean {

        if (uiConversation.mCore.conversationType == Conversation.ConversationType.GROUP) {
            // The family may be missing from the cache, in which case family?.id puts null as
            // family_id.
            val family = ChatInfoCache.getFamily(uiConversation.mCore.targetId)
            Router.build("/chat/family").putExtra("targetId", uiConversation.mCore.targetId)
                .putExtra("ConversationType", "GROUP")
                .putExtra("family_id", family?.id).start(null)
            return true
        } else {
            // Inside VoiceRoomMessageListActivity the source becomes "im_icon" and the method
            // stops here, so the IM type, the enter event and the "100001" call below are all
            // skipped.
            val activity = LogUtils.getActivity(context)
            if (activity is VoiceRoomMessageListActivity) {
                OfoConversationActivity.pendingSource = "im_icon"
                return false
            }
        }
        if (uiConversation.mCore.conversationType == Conversation.ConversationType.PRIVATE) {
            // Private targets whose id contains "love" count as plain IM. All others count as
            // virtual IM and post an enter event with the target id as group_id. For example,
            // target "abc" gives imType "virtual_im" plus the event, while "love_abc" gives "im"
            // and no event.
            if (!uiConversation.mCore.targetId.contains("love")) {
                ChatListFragment.defaultConfig.setImType("virtual_im")
                OfoConversationActivity.pendingSource = "chat_list"
                val event = EventFactory.create("virtual_im", "action", "enter", "source", "chat_list")
                event.put("group_id", uiConversation.mCore.targetId)
                event.post()
            } else {
                ChatListFragment.defaultConfig.setImType("im")
                OfoConversationActivity.pendingSource = "chat_list"
            }

        } else {
            // Group taps have already returned above, so this branch covers the remaining
            // non-private types, which are treated as plain IM.
            ChatListFragment.defaultConfig.setImType("im")
            OfoConversationActivity.pendingSource = "chat_list"
        }
        // The extra call fires only for the literal target id "100001". TextUtils.equals also
        // tolerates a null id.
        if (TextUtils.equals("100001", uiConversation.mCore.targetId)) {
            A_2.C(
                "chat_list",
                "inparty_official",
                "social"
            )
        }
        return false
    }
    /**
     * Always returns true, so a long press is consumed even when no menu appears: for whitelisted
     * targets, a null targetId or no resolvable activity.
     */
    override fun onConversationLongClick(
        context: Context?,
        view: View?,
        conversation: BaseUiConversation
    ): Boolean {
        if (!EnvironmentUtils.isWhitelisted(conversation.mCore.targetId)) {
            view!!
            conversation.mCore?.targetId?.let { targetId ->
                LogUtils.getActivity(view.context)?.let { activity ->
                    val decorView = activity.window.decorView as ViewGroup
                    // The mask is filled transparent, and the rect set below marks the pressed row
                    // on it.
                    val maskView = MaskView(activity)
                    maskView.setFullingColor(Color.TRANSPARENT)
                    maskView.setHighTargetGraphStyle(0)
                    val decorLoc = IntArray(2)
                    decorView.getLocationInWindow(decorLoc)
                    val decorX = decorLoc[0]
                    val decorY = decorLoc[1]
                    val targetLoc = IntArray(2)
                    view.getLocationInWindow(targetLoc)
                    // Built from measuredWidth and measuredHeight, so the rect spans the row as it
                    // was last measured.
                    val targetRect = Rect(
                            targetLoc[0],
                            targetLoc[1],
                            targetLoc[0] + view.measuredWidth,
                            targetLoc[1] + view.measuredHeight
                    )
                    // Both locations are window coordinates. Subtracting the decor view's own
                    // offset moves the rect into decor-view coordinates, where the mask is added.
                    // For example, a row at y=500 with the decor view at y=24 ends up at y=476.
                    targetRect.offset(-decorX, -decorY)
                    maskView.setTargetRect(targetRect)
                    val inflater = LayoutInflater.from(activity)
                    val root = inflater.inflate(R.layout.layout_popup_window2, null, false)
                    // The popup layout must contain both tv_delete and tv_pin_top. A missing view
                    // throws with its resource name.
                    val delete = ViewHelper.findChildViewById(R.id.tv_delete, root) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_delete)))
                    val pinTopOrWithTop = ViewHelper.findChildViewById(R.id.tv_pin_top, root) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_pin_top)))
                    val binding = SimpleRowBinding(root as LinearLayout, delete, pinTopOrWithTop, 4)
                    // The pin item toggles: a pinned conversation shows the cancel-top text and
                    // icon, and an unpinned one shows the pin text and icon.
                    if (conversation.mCore.isTop) {
                        pinTopOrWithTop.text = ViewHelper.getString(R.string.lg_chat_cancel_top_title)
                    } else {
                        pinTopOrWithTop.text = ViewHelper.getString(R.string.lg_chat_pin_top_title)
                    }
                    pinTopOrWithTop.setCompoundDrawablesWithIntrinsicBounds(
                            if (conversation.mCore.isTop) R.drawable.lg_chat_pop_ic_top_cancel else R.drawable.lg_chat_pop_ic_cancel_top, 0, 0, 0)
                    // Pin clicks go to GoalClickListener and delete clicks to ClickActionListener.
                    // Each receives the same decor view and mask that are attached at the end of
                    // this block.
                    pinTopOrWithTop.setOnClickListener(GoalClickListener(conversation, decorView, maskView, view, activity, 0))
                    delete.setOnClickListener(ClickActionListener(targetId, conversation, decorView, maskView, 1))
                    val container = binding.getContainer()
                    // layout 尺寸
                    val lp = MaskLayoutParams(s_2.h(225f), s_2.h(114f))
                    // offsetX depends only on the application's screen width, so the menu sits at
                    // the same horizontal spot whatever row was pressed.
                    lp.offsetX = s_2.q((DensityUtils.getScreenWidth(AppHelper.getApplication()) - s_2.h(240f)))
                    // items close to the bottom of the screen get the menu above them
                    lp.offsetY = if (targetRect.bottom > LiveDataUtils.getScreenHeight() - s_2.h(112f)) 2 else -8
                    // Uses the same threshold as offsetY. A row whose bottom is below the screen
                    // height minus the converted 112f gets anchor 2 and offsetY 2. Other rows get
                    // anchor 4 and offsetY -8.
                    lp.anchor = if (targetRect.bottom > LiveDataUtils.getScreenHeight() - s_2.h(112f)) 2 else 4
                    lp.parentPosition = 16
                    container.setLayoutParams(lp)
                    // The shadow is applied to the container before it joins the mask.
                    ShadowDrawable.applyShadow(container,
                            Color.parseColor("#ffffff"),
                            s_2.h(12f),
                            Color.parseColor("#8CE8E8E8"),
                            s_2.h(4f),
                            s_2.h(1f),
                            s_2.h(2f))
                    // The menu goes into the mask, and the mask goes into the decor view last,
                    // after its layout params and listeners are set. A click on the mask is handed
                    // to OverlayRemoveClickListener along with the decor view and the mask.
                    maskView.addView(container)
                    maskView.setOnClickListener(OverlayRemoveClickListener(decorView, maskView, 0))
                    decorView.addView(maskView)
                    // This non-local return exits onConversationLongClick from inside the inline
                    // let blocks.
                    return true
                }
            }
        }
        return true
    }

    /**
     * Always returns true. Group portraits open the family of LoginModel.currentUser without
     * reading targetId, and do nothing if that user has no family or there is no top activity.
     */
    override fun onConversationPortraitClick(context: Context, type: Conversation.ConversationType?, targetId: String): Boolean {
        when (type) {
            Conversation.ConversationType.GROUP -> {
                LoginModel.currentUser.family?.let { family ->
                    LiveDataUtils.getTopActivity()?.let { activity ->
                        AppHelper.openFamilyDetail(activity, family, "family_group")
                    }
                }
            }
            Conversation.ConversationType.PRIVATE -> {
                // Whitelisted private targets open nothing, and neither do targets missing from
                // ChatInfoCache. Any other target opens its profile by virtual_uid.
                if (!EnvironmentUtils.isWhitelisted(targetId)) {
                    ChatInfoCache.getUserInfo(targetId)?.let {
                        Router.build("/party/user")
                                .putExtra("id", it.virtual_uid)
                                .putExtra("source", "chat_list")
                                .start(null)
                    }
                }
            }
            else -> {}
        }
        return true
    }

    /**
     * Returns false, leaving portrait long presses unconsumed.
     */
    override fun onConversationPortraitLongClick(context: Context?, type: Conversation.ConversationType?, targetId: String?): Boolean {
        return false
    }

}
