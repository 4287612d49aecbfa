/*
 * Renders a chat row for system-style party messages into the chat_message_item_view layout. bind2
 * finds the row's children and resets what a recycled row may have left. It then branches on the
 * payload in chatMessage.what: a CompatViewMessage fills its placeholders with clickable
 * highlights, a SystemMessage goes to SystemMessageRenderer, and any other payload is rebuilt as a
 * SystemMessage from the message params before rendering. For profile-send messages,
 * dealSpecialSendProfile then prepends tag and gender icons to the rendered text, applies v-club
 * styling and starts async badge and border icon loads. A tag set on the content view in bind2
 * lets those async loads check that the row still shows the same message.
 */
package com.sylabex.party.message.custom

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.ofo.business.chat.ClickActionListener as WelcomeClickListener
import com.sylabex.ofo.business.chat.message.MessageClickSpan as ReplaceInfoClickSpan
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.manager.UserBadgeUtils
import com.sylabex.party.PartyModel as PartyController
import com.sylabex.party.R
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.CompatViewMessage
import com.sylabex.party.entity.SystemMessage
import com.sylabex.party.manager.BadgeIconManager
import com.sylabex.party.util.MemberLevelHelper
import com.sylabex.party.view.CenterImageSpan
import common.AppUtils
import databinding.MemberInfoBinding
import databinding.SystemMessageItemBinding
import kotlin.jvm.internal.s_2
import app.party.message.ChatMessageRenderer
import app.party.message.SystemMessageRenderer
import ui.ViewUtils
import app.util.ToastAndJsonUtils

class CustomMessageProvider : ChatMessageRenderer {

    override fun getViewType(): Int {
        return 6
    }

    override fun getLayoutRes(): Int {
        return R.layout.chat_message_item_view
    }

    /**
     * Message type strings handled here; "party_chat_send_profile" and "start_coins_rain" also get
     * special handling inside bind2.
     */
    override fun getPayloads(): List<String> {
        return listOf("board_message", "party_join_status", "party_chat_follow_room",
            "party_chat_send_profile", "party_chat_name", "start_coins_rain")
    }

    /**
     * Runs on every bind, including rebinds of recycled rows, so each view it may change is first
     * reset to a default before the payload branch sets it.
     */
    override fun bind2(baseViewHolder: BaseViewHolder, chatMessage: ChatMessage) {
        val itemView = baseViewHolder.itemView

        // Fails the same way as a generated view binding when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )

        // Each required child is looked up by ID, and a missing one aborts the bind with a message
        // naming the resource.
        val view = AppUtils.findChildViewById(R.id.content, itemView) as TextView?
            ?: missingView(R.id.content)
        val imageView = AppUtils.findChildViewById(R.id.ivIcon, itemView) as ImageView?
            ?: missingView(R.id.ivIcon)
        val imageView2 = AppUtils.findChildViewById(R.id.iv_club, itemView) as ImageView?
            ?: missingView(R.id.iv_club)
        val linearLayout2 = AppUtils.findChildViewById(R.id.ll_content, itemView) as LinearLayout?
            ?: missingView(R.id.ll_content)
        val memberInfoView = AppUtils.findChildViewById(R.id.member_info, itemView)
            ?: missingView(R.id.member_info)
        val memberInfo = MemberInfoBinding.bind(memberInfoView)
        val imageView3 = AppUtils.findChildViewById(R.id.welcome_member, itemView) as ImageView?
            ?: missingView(R.id.welcome_member)
        // The root must be a LinearLayout or the cast throws; the binding only groups the views
        // already found.
        val binding = SystemMessageItemBinding(
            itemView as LinearLayout,
            view,
            imageView,
            imageView2,
            linearLayout2,
            memberInfo,
            imageView3
        )

        linearLayout2.background =
            baseViewHolder.itemView.context.getDrawable(R.drawable.bg_chat_message_l)
        view.setTextColor(Color.parseColor("#ffffff"))
        // The message is stored as a tag on the content view; the async badge fetch in
        // dealSpecialSendProfile compares it by identity to skip rows recycled for another
        // message.
        view.setTag(R.id.content, chatMessage)
        val view2 = baseViewHolder.getView<ImageView>(R.id.ivIcon)
        // Hidden on every bind so a welcome button shown for an earlier message does not stay on a
        // recycled row; only the be_group_member case turns it back on.
        baseViewHolder.getViewOrNull<View>(R.id.welcome_member)?.visibility = View.GONE
        // Default width cap; member_level_up and v-club rows override it later.
        view.maxWidth = s_2.h(259.0f)
        (view.layoutParams as FrameLayout.LayoutParams).also { layoutParams ->
            layoutParams.gravity = 8388659
            view.layoutParams = layoutParams
        }
        // Member info and the club icon start hidden; level-up rows and v-club profile rows show
        // them again.
        memberInfo.root.visibility = View.GONE
        imageView2.visibility = View.GONE
        when (chatMessage.what) {
            is CompatViewMessage -> {
                val compatViewMessage = chatMessage.what as CompatViewMessage
                val tvMsg = baseViewHolder.getView<TextView>(R.id.content)
                tvMsg.movementMethod = LinkMovementMethod.getInstance()
                ViewUtils.setupLinkTextView(tvMsg)
                val content = compatViewMessage.content
                var fallbackContent: CharSequence = content
                val replaces = compatViewMessage.replace
                // apply changes each replace item in place, so every click span built below
                // carries the message's user_info.
                val list = replaces?.map {
                    it.apply {
                        user_info = compatViewMessage.user_info
                    }
                }
                // Without a replace list the raw content is shown as it is.
                if (list != null) {
                    // Fills "%s" and "%n$s" placeholders with highlighted, clickable replacements
                    val symbol = "%"
                    // end marks where the next literal run of content starts, and lastIndex counts
                    // plain %s placeholders. Example: "Hi %s, %2$s joined" with replacements A and
                    // B appends "Hi ", A, ", ", B, " joined" and a trailing space; %s takes index
                    // 0 and ends at 5, and %2$s takes index 1 and ends at 11.
                    var end = 0
                    var constIndex = content.indexOf(symbol)
                    val compatTextBuilder = SpanTextBuilder()
                    var lastIndex = 0
                    while (constIndex >= 0) {
                        val next = constIndex + 1
                        // A trailing % with nothing after it ends the scan; the rest of the text
                        // is appended after the loop.
                        if (next >= content.length) {
                            break
                        }
                        val index: Int
                        val placeholderEnd: Int
                        if (content[next] == 's') {
                            placeholderEnd = constIndex + 2
                            index = lastIndex++
                        } else {
                            // Any other character after % stays in the text, and the search
                            // resumes after it.
                            if (!Character.isDigit(content[next])) {
                                constIndex = content.indexOf(symbol, next)
                                continue
                            }
                            // Positional form: the single digit after % is 1-based and the
                            // placeholder is taken as four characters long, as in %2$s.
                            index = content[next].digitToInt() - 1
                            placeholderEnd = constIndex + 4
                        }
                        // Out-of-range indexes and placeholders that would run past the end stay
                        // as literal text; end is not moved, so that text is copied along with the
                        // next literal run.
                        if (index !in list.indices || placeholderEnd > content.length) {
                            constIndex = content.indexOf(symbol, next)
                            continue
                        }
                        // Copies the literal text between the previous placeholder and this one.
                        val subSequence = content.subSequence(end, constIndex)
                        compatTextBuilder.append(subSequence)
                        constIndex = placeholderEnd
                        val start = compatTextBuilder.length
                        val replaceInfo = list[index]
                        val str1: String = replaceInfo.content ?: ""
                        val str: String = replaceInfo.content ?: ""
                        end = constIndex
                        // The replacement is appended with a color span, then a click span covers
                        // the same range, from start to start plus its length; a null content
                        // gives an empty span.
                        compatTextBuilder.append(str, ForegroundColorSpan(Color.parseColor("#FFFEFF08")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        compatTextBuilder.setSpan(
                            ReplaceInfoClickSpan(replaceInfo, 1),
                            start,
                            str1.length + start,
                            33
                        )
                        constIndex = content.indexOf(symbol, end)
                    }
                    if (end < content.length) {
                        compatTextBuilder.append(content.subSequence(end, content.length))
                    }
                    // The built text always ends with one extra space.
                    compatTextBuilder.append(" ")
                    fallbackContent = compatTextBuilder
                }
                tvMsg.text = fallbackContent
                // Level-up rows swap the icon for the member info view, center the text vertically
                // and narrow its width cap.
                if (compatViewMessage.type == "member_level_up") {
                    view2.visibility = View.GONE
                    val frameLayout = binding.memberInfo.root
                    frameLayout.visibility = View.VISIBLE
                    val linebbr = binding.view
                    val linebbr1 = linebbr.layoutParams as FrameLayout.LayoutParams
                    linebbr1.gravity = Gravity.CENTER_VERTICAL
                    linebbr.layoutParams = linebbr1
                    linebbr.maxWidth = s_2.h(187.0f)
                    // Only the level from the message is used, defaulting to 0 when absent.
                    MemberLevelHelper.bindMemberInfo(
                        binding.memberInfo,
                        MemberGroupInfo(
                            false,
                            false,
                            false,
                            compatViewMessage.level ?: 0,
                            true
                        ), 0.0f, 17.0f, false
                    )
                } else {
                    // Other types show the message icon only when it is non-empty.
                    if (!compatViewMessage.icon.isNullOrEmpty()) {
                        ViewUtils.loadImage(compatViewMessage.icon, view2)
                        view2.visibility = View.VISIBLE
                    } else {
                        view2.visibility = View.GONE
                    }
                    binding.memberInfo.root.visibility = View.GONE
                }
                // The welcome button appears only when the joiner is not the current user by
                // real_uid, the params lack param_has_show_welcome, and the session has welcome
                // enabled; a null session counts as disabled.
                if (compatViewMessage.type == "be_group_member") {
                    if (!LoginModel.isMe(compatViewMessage.user_info?.real_uid)
                        && !chatMessage.params.containsKey("param_has_show_welcome")
                        && PartyController.getInstance().session?.isWelcomeEnabled() == true
                    ) {
                        baseViewHolder.getViewOrNull<View>(R.id.welcome_member)?.apply {
                            visibility = View.VISIBLE
                            setOnClickListener(
                                WelcomeClickListener(
                                    chatMessage,
                                    this@CustomMessageProvider,
                                    compatViewMessage,
                                    this
                                )
                            )
                        }
                    }
                }
            }
            is SystemMessage -> {
                val systemMessage = chatMessage.what as SystemMessage
                SystemMessageRenderer.render(
                    baseViewHolder.getView<TextView>(R.id.content),
                    systemMessage
                )
                view2.visibility = View.GONE
                memberInfo.root.visibility = View.GONE
                // Profile-send rows get extra prefix icons and styling after the plain render, and
                // dealSpecialSendProfile prepends them to the text just set.
                if ("party_chat_send_profile" == chatMessage.type) {
                    val tvMsg = baseViewHolder.getView<TextView>(R.id.content)
                    dealSpecialSendProfile(chatMessage, tvMsg, linearLayout2, imageView3, imageView2)
                }
            }
            else -> {
                memberInfo.root.visibility = View.GONE
                // Coin rain messages may carry their sender only as JSON in the from param; it is
                // parsed only while from is still null.
                if ("start_coins_rain" == chatMessage.type && chatMessage.from == null) {
                    val str = chatMessage.params["from"]
                    if (!str.isNullOrEmpty()) {
                        chatMessage.from =
                            JsonUtils.gson.fromJson(chatMessage.params["from"], UserInfo::class.java)
                    }
                }
                // Builds a SystemMessage from the params so the shared renderer can draw it.
                val systemMessage2 = SystemMessage()
                // Without a content param, only profile-send rows continue, using the join tip
                // with the sender's display nickname; any other row is cleared and the bind stops,
                // leaving chatMessage.what unchanged.
                val content2 = chatMessage.params["content"] ?: run {
                    if ("party_chat_send_profile" != chatMessage.type) {
                        view.text = ""
                        view2.visibility = View.GONE
                        return
                    }
                    AppUtils.getString(R.string.join_party_tip, chatMessage.from?.nicknameVirtualShow ?: "")
                }
                systemMessage2.message = content2
                systemMessage2.type = chatMessage.type
                systemMessage2.fromUser = chatMessage.from
                if (chatMessage.from != null) {
                    // The sender's display nickname becomes a highlight whose action links to
                    // user_info with the sender as its data.
                    systemMessage2.highlight = SystemMessage.HighlightBean().apply {
                        text = chatMessage.from!!.nicknameVirtualShow
                        action = SystemMessage.HighlightBean.ActionBean().apply {
                            data = chatMessage.from
                            link = "user_info"
                        }
                    }
                }
                val fromUser = chatMessage.from
                // Every occurrence of the real nickname in the text is replaced by the display
                // nickname.
                if (fromUser != null && fromUser.nickname != null && fromUser.nicknameVirtualShow != null) {
                    systemMessage2.message = systemMessage2.message.replace(
                        fromUser.nickname!!,
                        fromUser.nicknameVirtualShow!!
                    )
                }
                // Replacing the payload means a later bind of the same message takes the
                // SystemMessage branch instead of rebuilding it.
                chatMessage.what = systemMessage2
                view2.visibility = View.GONE
                SystemMessageRenderer.render(
                    baseViewHolder.getView<TextView>(R.id.content),
                    chatMessage.what as SystemMessage
                )
                if ("party_chat_send_profile" == chatMessage.type) {
                    val tvMsg = baseViewHolder.getView<TextView>(R.id.content)
                    this.dealSpecialSendProfile(chatMessage, tvMsg, linearLayout2, imageView3, imageView2)
                }
            }
        }
    }

    /**
     * Icons are prepended to the text already in textView, so the text must be freshly rendered
     * before each call; calling it twice without a render would prepend them twice. Returns at
     * once when the message has no sender.
     */
    fun dealSpecialSendProfile(
        chatMessage: ChatMessage, textView: TextView,
        contentLayout: LinearLayout, ivRiBi: ImageView, ivAvatar: ImageView
    ) {

        // Loads the VIP border icon; names without an http prefix are resolved against a fixed
        // image base path.
        fun loadBorderIcon(view: TextView, icon: String) {
            val iconUrl = if (!icon.startsWith("http")) {
                "https://prod.example/api/sns/v1/app/simage/" + icon
            } else {
                icon
            }
            Glide.with(view).asDrawable().load(iconUrl)
                .into(
                    ViewDrawableTarget(
                        view,
                        s_2.h(18f),
                        s_2.h(18f),
                        1
                    )
                )
        }


        val needRealUserInfo = ToastAndJsonUtils.resolveUserInfo(chatMessage, chatMessage.from ?: return)
        // Same welcome rule as in bind2, but checked against the sender's virtual_uid.
        if (!chatMessage.params.containsKey("param_has_show_welcome")
            && PartyController.getInstance().session?.isWelcomeEnabled() == true
            && !LoginModel.isMe(chatMessage.from!!.virtual_uid)
        ) {
            ivRiBi.visibility = View.VISIBLE
            ivRiBi.setOnClickListener(
                WelcomeClickListener(
                    ivRiBi,
                    chatMessage,
                    this@CustomMessageProvider,
                    needRealUserInfo
                )
            )
        }

        // A tag shows only when the params mark that entry source with "1" and the session enables
        // that tag; a null session disables both.
        val isMatchEnter = chatMessage.params["enterFromMatch"] == "1" &&
            PartyController.getInstance().session?.isMatchTagEnabled() == true
        val isHotEnter = chatMessage.params["enterFromHot"] == "1" &&
            PartyController.getInstance().session?.isHotTagEnabled() == true

        // V-club senders get their own background, a narrower text width cap, the club icon and
        // dark text; others get the default background and white text.
        if (chatMessage.from!!.is_in_v_club) {
            contentLayout.background =
                ContextCompat.getDrawable(
                    contentLayout.context,
                    R.mipmap.bg_chat_message_l_vclub
                )
            textView.maxWidth = s_2.h(240f)
        } else {
            contentLayout.background =
                ContextCompat.getDrawable(contentLayout.context, R.drawable.bg_chat_message_l)
        }
        if (chatMessage.from!!.is_in_v_club) {
            ivAvatar.visibility = View.VISIBLE
        } else {
            ivAvatar.visibility = View.GONE
        }

        // The gender badge is inflated without a parent and drawn into a bitmap so it can sit
        // inline in the text as an image span.
        val genderView = LayoutInflater.from(textView.context).inflate(R.layout.item_gender, null)
        val buildToDrawable =
            if (genderView is GenderView) {
                // The inline (small) icons are loaded before the gender is applied.
                genderView.loadIcons()
                genderView.setGender(chatMessage.from)
                // Measured with unspecified specs so it takes its own size; width and height are
                // raised to at least 1 because Bitmap.createBitmap rejects zero sizes. Any failure
                // is logged, and the gender badge is then skipped.
                try {
                    genderView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, 0),
                        View.MeasureSpec.makeMeasureSpec(0, 0)
                    )
                    val measuredWidth = genderView.measuredWidth
                    val measuredWidth2 = if (measuredWidth < 1) 1 else measuredWidth
                    val measuredHeight = genderView.measuredHeight
                    val measuredHeight2 = if (measuredHeight < 1) 1 else measuredHeight
                    genderView.layout(0, 0, measuredWidth2, measuredHeight2)
                    val createBitmap =
                        Bitmap.createBitmap(measuredWidth2, measuredHeight2, Bitmap.Config.ARGB_8888)
                    genderView.draw(Canvas(createBitmap))
                    BitmapDrawable(genderView.resources, createBitmap)
                } catch (e: Exception) {
                    LogUtils.error("buildToDrawable", e.message.toString())
                    null
                }
            } else {
                null
            }

        // Prefix order is match tag, hot tag, v-club tag, then gender badge, each followed by a
        // space, then the existing text.
        val compatBuilder = SpanTextBuilder()
        if (isMatchEnter) {
            val d1 = AppContextHolder.getContext().resources.getDrawable(R.mipmap.icon_match_tag)
            // Image spans need bounds set, so the drawable's minimum size is used.
            d1.setBounds(0, 0, d1.minimumWidth, d1.minimumHeight)
            compatBuilder.appendImage(CenterImageSpan(d1))
            compatBuilder.append(" ")
        }

        if (isHotEnter) {
            val d1 = AppContextHolder.getContext().resources.getDrawable(R.mipmap.icon_hot_tag)
            d1.setBounds(0, 0, d1.minimumWidth, d1.minimumHeight)
            compatBuilder.appendImage(CenterImageSpan(d1))
            compatBuilder.append(" ")
        }

        if (chatMessage.from!!.is_in_v_club) {
            val d1 = AppContextHolder.getContext().resources.getDrawable(R.mipmap.bg_v_club_user_tag)
            d1.setBounds(0, 0, d1.minimumWidth, d1.minimumHeight)
            compatBuilder.appendImage(CenterImageSpan(d1))
            compatBuilder.append(" ")
        }

        if (buildToDrawable != null) {
            // Falls back to s_2.h(30F) wide and s_2.h(16F) high when the drawable reports no size;
            // for example, a drawable reporting width 0 and height 40 gets bounds of s_2.h(30F) by
            // 40.
            val minimumWidth = buildToDrawable.minimumWidth
            val minWidth = if (minimumWidth <= 0) null else minimumWidth
            val widthStr = minWidth ?: s_2.h(30F)
            val minimumHeight = buildToDrawable.minimumHeight
            val heightStr = if (minimumHeight <= 0) null else minimumHeight
            buildToDrawable.setBounds(0, 0, widthStr, heightStr ?: s_2.h(16F))
            compatBuilder.appendImage(CenterImageSpan(buildToDrawable))
            compatBuilder.append(" ")
        }

        compatBuilder.append(textView.text)
        textView.text = compatBuilder
        if (chatMessage.from!!.is_in_v_club) {
            textView.setTextColor(Color.parseColor("#2B2D3A"))
        } else {
            textView.setTextColor(Color.parseColor("#ffffff"))
        }

        // Badges are shown only for other users. The lookup ID is user_id, or virtual_uid when
        // user_id is empty, or empty when both are missing.
        val userInfo = chatMessage.from
        if (userInfo != null) {
            if (!LoginModel.isMe(userInfo.virtual_uid)) {
                val uid = userInfo.user_id.ifEmpty {
                    userInfo.virtual_uid ?: ""
                }


                // Badge source order is UserBadgeUtils first, then the BadgeIconManager cache; a
                // network fetch happens only if both give nothing and an ID exists.
                val icon = UserBadgeUtils.getBadgeIcon(userInfo) ?: run {
                    BadgeIconManager.getCachedIcon(uid)
                }

                if (!icon.isNullOrEmpty()) {
                    loadIcon(textView, icon)
                } else if (uid.isNotEmpty()) {
                    // The callback loads the icon only if the text view's tag is still this
                    // message, so a row recycled meanwhile does not get another sender's badge.
                    BadgeIconManager.fetchIcon(uid) { fetchedIcon ->
                        if (!fetchedIcon.isNullOrEmpty() && textView.getTag(R.id.content) === chatMessage) {
                            loadIcon(textView, fetchedIcon)
                        }
                    }
                }
            }
        }

        // The border icon comes from the resolved user info when resolveUserInfo returned one,
        // else from the sender.
        val icon = (needRealUserInfo ?: chatMessage.from)?.vip_info?.icon
        if (!icon.isNullOrEmpty()) {
            loadBorderIcon(textView, icon)
        }
    }

    /** Shows a badge icon fetched for the sender at the start of the message text. */
    fun showContent(textView: TextView, icon: String) = loadIcon(textView, icon)

    companion object {
        @JvmStatic
        fun loadIcon(
            textView: TextView, icon: String
        ) {
            // Badge icons use the same base-path rule as border icons, but a s_2.h(39.5f) by
            // s_2.h(18f) target with last argument 0 instead of 1.
            val iconUrl = if (!icon.startsWith("http")) {
                "https://prod.example/api/sns/v1/app/simage/" + icon
            } else {
                icon
            }
            Glide.with(textView).asDrawable().load(iconUrl)
                .into(
                    ViewDrawableTarget(textView, s_2.h(39.5f), s_2.h(18f), 0)
                )
        }
    }
}
