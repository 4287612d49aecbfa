/*
 * Displays official chat messages (OfoOfficialMessage) in the message list and supplies their
 * conversation-list summary text. onCreateMessageContentViewHolder inflates one shared layout for
 * all message types. bindMessageContentViewHolder then shows only the child views that msg_type
 * needs and attaches OfficialMessageClickListener or SwitchClickListener to the tappable ones.
 * handleButtonClick turns a button's jump_url into navigation and then logs a click event through
 * trackButtonClick. Each bind logs an "impr_msg" impression event, gated on ChatUtils.markIfAbsent
 * for a key built from the conversation and message ids.
 */
package com.sylabex.ofo.business.chat.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppHelper
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ConversationFilter as ChatUtils
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.entity.OfficialMessageBtnBean
import com.sylabex.ofo.business.chat.entity.OfficialMessagePicBean
import com.sylabex.ofo.business.chat.entity.PicSizePicBean
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.util.JsonUtils
import common.AppRouter
import common.ViewFinder
import image.loadImage
import image.loadRoundedImage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import ui.ViewInflater

class OfficialMessageProvider : ChatMessageProvider<OfoOfficialMessage>() {

    companion object {

        /**
         * A jump_url starting with "http" (so "https" too) opens the in-app browser route with it
         * as the "url" parameter. Any other non-empty value, such as a custom-scheme link, goes to
         * DeepLinkRouter with source "im". A null bean or an empty url navigates nowhere. If
         * DeepLinkRouter throws, the personal home page opens instead. The click is tracked in
         * every case, including a null bean.
         */
        fun handleButtonClick(officialBtnBean: OfficialMessageBtnBean?, officialMessage: OfoOfficialMessage) {
            if(officialBtnBean?.jump_url != null && officialBtnBean.jump_url!!.startsWith("http")) {
                AppRouter.build("/browser").u("url", officialBtnBean.jump_url).A(null)
            }else{
                try {
                    if (!officialBtnBean?.jump_url.isNullOrEmpty()) {
                        // A null label is passed as an empty string.
                        DeepLinkRouter.route(officialBtnBean?.jump_url, officialMessage.label ?: "", "im")
                    }
                } catch (e: Exception) {
                    // The source is set before routing so the profile page can read it once it
                    // opens.
                    ProfileActivity.defaultSource = "im"
                    AppRouter.build("/home/personal").A(null)
                }
            }
            trackButtonClick(officialBtnBean, officialMessage)
        }

        /**
         * Null button fields are sent as "" inside the JSON, while msg is passed through unchanged
         * and may be null. is_from_background is true only when is_from_backend is exactly "1".
         */
        fun trackButtonClick(officialBtnBean: OfficialMessageBtnBean?, officialMessage: OfoOfficialMessage) {
            val extra = mutableMapOf<String, String?>()
            extra["msg"] = officialMessage.msg
            extra["btn_text"] = officialBtnBean?.btn_text ?: ""
            extra["router"] = officialBtnBean?.jump_url ?: ""
            GAEvent("admin_im").also {
                it.putString("action", "click_msg")
                it.putString("json", JsonUtils.toJson2(extra))
                it.putString("msg_id", officialMessage.msg_id)
                it.putString("label", officialMessage.label)
                it.putBoolean("is_from_background", officialMessage.is_from_backend == "1")
            }.track()
        }
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        child: ViewHolder,
        officialMessage: OfoOfficialMessage,
        info: UiMessage,
        position: Int,
        messageList: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(holder, child, officialMessage, info, position, messageList, listener)
        val picView = holder.getView<ImageView>(R.id.item_pic)
        val titleView = holder.getView<TextView>(R.id.item_title)
        val msgView = holder.getView<TextView>(R.id.item_msg)
        val line = holder.getView<View>(R.id.item_btn_line)
        val btnView = holder.getView<TextView>(R.id.item_btn)
        val layout = holder.getView<View>(R.id.layout)
        // Holders are reused between messages of different types, so every optional view is hidden
        // and every listener cleared before the branch below turns on what its type needs.
        picView.visibility = View.GONE
        titleView.visibility = View.GONE
        msgView.visibility = View.GONE
        line.visibility = View.GONE
        btnView.visibility = View.GONE
        layout.setOnClickListener(null)
        picView.setOnClickListener(null)
        btnView.setOnClickListener(null)
        // setOnClickListener(null) leaves the button clickable; unclickable, a tap on a card
        // without its own button listener reaches the card's layout.
        btnView.isClickable = false

        // Collects msg, btn_text and router to be serialized into the impression event's "json"
        // field after the branch.
        val extra = mutableMapOf<String, String?>()


        // An unrecognised msg_type leaves every optional view hidden, so the bubble shows nothing.
        when (officialMessage.msg_type) {
            "pure_text" -> {
                msgView.visibility = View.VISIBLE
                // pure_text shows only the message text, with asymmetric 15/12/9/12 dp padding. It
                // wraps its content up to 250 dp wide.
                msgView.setPadding(
                    DensityUtils.dp2px(AppHelper.getApplication(), 15f),
                    DensityUtils.dp2px(AppHelper.getApplication(), 12f),
                    DensityUtils.dp2px(AppHelper.getApplication(), 9f),
                    DensityUtils.dp2px(AppHelper.getApplication(), 12f)
                )
                msgView.gravity = Gravity.START
                msgView.text = officialMessage.msg
                msgView.maxWidth = DensityUtils.dp2px(AppHelper.getApplication(), 250f)
                msgView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            "text_card" -> {
                (msgView.layoutParams as LinearLayout.LayoutParams).topMargin = DensityUtils.dp2px(AppHelper.getApplication(), 12f)
                msgView.visibility = View.VISIBLE
                msgView.text = officialMessage.msg
                line.visibility = View.VISIBLE
                btnView.visibility = View.VISIBLE
                // Gson returns null for a null JSON string, so a message without button JSON
                // leaves the button text null and records "" for btn_text and router.
                val bean = JsonUtils.gson.fromJson(officialMessage.button, OfficialMessageBtnBean::class.java)
                btnView.text = bean?.btn_text
                extra["btn_text"] = bean?.btn_text ?: ""
                extra["router"] = bean?.jump_url ?: ""
                btnView.setOnClickListener(
                    OfficialMessageClickListener(
                        this,
                        bean,
                        officialMessage,
                        0
                    )
                )
            }

            "pic_card" -> {
                picView.visibility = View.VISIBLE
                titleView.visibility = View.GONE
                msgView.visibility = View.GONE
                line.visibility = View.VISIBLE
                btnView.visibility = View.VISIBLE
                // The picture view is always shown. The title and text appear only when they are
                // non-empty, so a pic_card with only an image shows the picture and the button.
                val bean = JsonUtils.gson.fromJson(officialMessage.pic, OfficialMessagePicBean::class.java)
                picView.loadImage(bean?.fileid)
                if (!officialMessage.title.isNullOrEmpty()) {
                    titleView.visibility = View.VISIBLE
                    titleView.text = officialMessage.title
                } else {
                    titleView.visibility = View.GONE
                }
                if (!officialMessage.msg.isNullOrEmpty()) {
                    msgView.visibility = View.VISIBLE
                    msgView.text = officialMessage.msg
                } else {
                    msgView.visibility = View.GONE
                }
                val btnBean = JsonUtils.gson.fromJson(officialMessage.button, OfficialMessageBtnBean::class.java)
                btnView.text = btnBean?.btn_text
                extra["btn_text"] = btnBean?.btn_text ?: ""
                extra["router"] = btnBean?.jump_url ?: ""
                // The picture tap uses index 1 and the whole-card tap uses index 2, both carrying
                // the button bean. The button itself gets no listener in this branch.
                picView.setOnClickListener(
                    OfficialMessageClickListener(
                        this,
                        btnBean,
                        officialMessage,
                        1
                    )
                )
                layout.setOnClickListener(
                    OfficialMessageClickListener(
                        this,
                        btnBean,
                        officialMessage,
                        2
                    )
                )
            }

            "pure_pic" -> {
                picView.visibility = View.VISIBLE
                val bean = JsonUtils.gson.fromJson(officialMessage.pic, OfficialMessagePicBean::class.java)
                // pic_size is a JSON string nested inside the picture JSON, so it is parsed a
                // second time.
                val picSizeBean = JsonUtils.gson.fromJson(bean?.pic_size, PicSizePicBean::class.java)
                var width = 0L
                var h = 0L
                // If a conversion throws, any value already assigned is kept and the other stays
                // 0.
                try {
                    h = picSizeBean?.height?.toLong() ?: 0
                    width = picSizeBean?.width?.toLong() ?: 0
                } catch (e: Exception) {
                }
                val params = picView.layoutParams as LinearLayout.LayoutParams
                // Equal sides, including the 0 x 0 case when size data is missing, give a 220x220
                // dp box. A 1080 wide by 1920 tall image gives 124 dp wide by 220 dp tall. A 1920
                // by 1080 image gives 220 dp wide by 124 dp tall.
                if (width == h) {
                    params.height = DensityUtils.dp2px(AppHelper.getApplication(), 220f)
                    params.width = DensityUtils.dp2px(AppHelper.getApplication(), 220f)
                } else if (h > width) {
                    params.height = DensityUtils.dp2px(AppHelper.getApplication(), 220f)
                    params.width = DensityUtils.dp2px(AppHelper.getApplication(), 124f)
                } else {
                    params.height = DensityUtils.dp2px(AppHelper.getApplication(), 124f)
                    params.width = DensityUtils.dp2px(AppHelper.getApplication(), 220f)
                }
                params.bottomMargin = 0
                // Corners are rounded with an 8 dp radius.
                picView.loadRoundedImage(bean?.fileid, DensityUtils.dp2px(AppHelper.getApplication(), 8f))
                picView.setOnClickListener(com.chad.library.adapter.base.SwitchClickListener(this, 0x06, officialMessage, bean))
            }
            else -> {
            }
        }

        // msg is added for every type, including types that do not display it.
        extra["msg"] = officialMessage.msg
        val conIntent = OfoConversationActivity.pendingSource
        // The key is a string concatenation of targetId and messageId; for example, targetId "abc"
        // and messageId 12 give "abc12".
        val key = info.targetId + info.messageId
        if (!ChatUtils.markIfAbsent(key)) {
            GAEvent("admin_im").also {
                it.setAction("impr_msg")
                it.putString("msg_id", officialMessage.msg_id)
                it.putString("label", officialMessage.label)
                it.putString("json", JsonUtils.toJson2(extra))
                it.putBoolean("is_from_background", officialMessage.is_from_backend == "1")
            }.track()
        }
    }

    /**
     * Only non-destruct OfoOfficialMessage content is rendered by this provider.
     */
    override fun isMessageViewType(content: MessageContent?): Boolean {
        return content is OfoOfficialMessage && !content.isDestruct
    }


    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // A single layout holds every child used by all four message types, and bind toggles their
        // visibility.
        val view = ViewInflater.inflate(parent, R.layout.official_text_message_layout, null, false)
        // Every required child must exist; the first missing one is reported
        var missingId = R.id.item_btn
        // The children are checked in the order item_btn, item_msg, item_btn_line, item_pic,
        // item_title. missingId is advanced just before each check, so it names the view whose
        // lookup failed.
        if (ViewFinder.findChildViewById<TextView>(R.id.item_btn, view) != null) {
            missingId = R.id.item_msg
            if (ViewFinder.findChildViewById<TextView>(R.id.item_msg, view) != null) {
                missingId = R.id.item_btn_line
                if (ViewFinder.findChildViewById<View>(R.id.item_btn_line, view) != null) {
                    missingId = R.id.item_pic
                    if (ViewFinder.findChildViewById<ImageView>(R.id.item_pic, view) != null) {
                        // The root of the layout must be a LinearLayout; any other root type makes
                        // this cast throw.
                        val layout = view as LinearLayout
                        if (ViewFinder.findChildViewById<TextView>(R.id.item_title, view) != null) {
                            return ViewHolder(context, layout)
                        }
                        missingId = R.id.item_title
                    }
                }
            }
        }
        // getResourceName yields the full "package:id/name" form of the missing id.
        val message = "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        throw NullPointerException(message)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: OfoOfficialMessage,
        info: UiMessage?,
        position: Int,
        messageList: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false leaves the row-level tap unconsumed. Taps are served instead by the
        // listeners set during bind.
        return false
    }

    /**
     * Picks preview text by msg_type. pure_text and text_card use msg, falling back to "Official
     * Message" only when msg is null, so an empty msg gives an empty summary. pure_pic always
     * shows "[Image]". pic_card prefers a non-empty title, then msg, then the fallback; for
     * example, an empty title with a null msg gives "Official Message". Unknown types use the
     * fallback.
     */
    override fun getSummarySpannable(context: Context, officialMessage: OfoOfficialMessage): Spannable {
        var summary = "Official Message"
        summary = when (officialMessage.msg_type) {
            "pure_text" -> {
                officialMessage.msg ?: summary
            }
            "text_card" -> {
                officialMessage.msg ?: summary
            }
            "pure_pic" -> {
                "[Image]"
            }
            "pic_card" -> {
                if (!officialMessage.title.isNullOrEmpty()) {
                    officialMessage.title!!
                } else {
                    officialMessage.msg ?: summary
                }
            }
            else -> {
                summary
            }
        }
        return SpannableString(summary)
    }
}
