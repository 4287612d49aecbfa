/*
 * Binds list rows in one of three modes fixed when the adapter is built: viewType 0 and 1 show
 * UserInfo request rows with two different layouts, and viewType 2 shows RelationshipGoal rows.
 * convert picks the branch from viewType and casts each item to match, and bindUserItem then
 * splits again between the two user layouts. The two constructors fill the same three Any fields
 * differently: the first stores ClickCallback objects, and the second stores Typefaces that only
 * the goal branch casts and uses. Clicks go to listener objects built from this adapter, the bound
 * item and an integer code.
 */
package com.sylabex.ofo.business.home.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.OfoApp
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.views.GoalClickListener
import com.sylabex.ofo.business.home.PictureReportListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.DateUtils
import ui.friends.ClickCallback
import app.helper.AppHelper
import image.ImageUtils
import app.thread.TimeUtils

/**
 * Items are typed as Any, so the caller must supply UserInfo items for viewType 0 and 1 and
 * RelationshipGoal items otherwise, or the casts in convert throw ClassCastException.
 */
class RequestAdapter : BaseQuickAdapter<Any, BaseViewHolder> {

    /**
     * Set once in a constructor and never changed; it chooses the layout, the binding branch and
     * the item cast for every row.
     */
    val viewType: Int

    // Depending on the constructor these hold either the click listeners or the goal typefaces
    val clickListener: Any
    val mediumTypeface: Any
    val regularTypeface: Any

    /**
     * Every view state is set on both sides of each condition because holders are recycled, so a
     * value left over from an earlier row would otherwise stay visible.
     */
    fun bindUserItem(holder: BaseViewHolder, user: UserInfo) {
        when (viewType) {
            TYPE_USER -> {
                val rounded = holder.getView<ImageView>(R.id.iv_user_avatar)
                ImageUtils.loadDefaultRoundedImage(rounded, user.avatar)
                // The cancel button, the reply button and the whole row each get their own
                // listener, told apart by the codes 0, 1 and 2.
                holder.getView<View>(R.id.btn_req_cancel).setOnClickListener(ItemActionClickListener(this, user, 0))
                val visibility = if (user.is_new_request) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.iv_hot_label).visibility = visibility
                // The age is appended to the nickname only when the remote config flag
                // "request_list_age" is true, and the default is false.
                val nickName = if (ConfigValues.getBoolean("request_list_age", false)) {
                    "${user.nickname}, ${user.age}"
                } else {
                    user.nickname
                }
                holder.setText(R.id.tv_user_name, nickName)
                val reply = holder.getView<View>(R.id.btn_req_reply)
                reply.setOnClickListener(ItemActionClickListener(this, user, 1))
                // A null greeting falls back to the common_hi string, but an empty greeting is
                // shown as it is.
                val hello = if (user.greeting == null) context.getString(R.string.common_hi) else user.greeting
                holder.setText(R.id.tv_hi, hello)
                holder.itemView.setOnClickListener(ItemActionClickListener(this, user, 2))
                val timeText: String
                // The offset is in seconds. Four days or more shows a formatted date, whole days
                // show fixed text, and from 2 hours on the hours are integer-divided. For example,
                // 7300 s gives 7300 / 3600 = 2, so "2 hours ago", and 150 s gives "2 mins ago".
                // Anything under 120 s, including a negative offset, gives "1 min ago".
                val offset = TimeUtils.secondNow - user.ts
                if (offset >= 60 * 60 * 24 * 4) {
                    timeText = DateUtils.formatDate(user.ts.toLong())
                } else if (offset >= 60 * 60 * 24 * 3) {
                    timeText = "3 day ago"
                } else if (offset >= 60 * 60 * 24 * 2) {
                    timeText = "2 day ago"
                } else if (offset >= 60 * 60 * 24) {
                    timeText = "1 day ago"
                } else if (offset >= 60 * 60 * 2) {
                    timeText = "${offset / 3600} hours ago"
                } else if (offset >= 60 * 60) {
                    timeText = "1 hour ago"
                } else if (offset >= 60 * 2) {
                    timeText = "${offset / 60} mins ago"
                } else {
                    timeText = "1 min ago"
                }
                holder.getView<TextView>(R.id.tv_friends_timestamp).text = timeText
                val detail = holder.getView<TextView>(R.id.location)
                val dot = holder.getView<View>(R.id.tv_point)
                // The online color is used only when user.online is true. An empty or null status
                // hides both the text and the dot.
                if (user.online_status != null && user.online_status!!.isNotEmpty()) {
                    detail.visibility = View.VISIBLE
                    dot.visibility = View.VISIBLE
                    detail.text = user.online_status
                    if (user.online) {
                        detail.setTextColor(Color.parseColor("#13BC8A"))
                    } else {
                        detail.setTextColor(Color.parseColor("#B3BAC5"))
                    }
                } else {
                    detail.visibility = View.GONE
                    dot.visibility = View.GONE
                    detail.text = ""
                }
                // This holds only when configurable_info is non-null and its type is "distance".
                // Every path from here sets the visibility and text of both views, so this block
                // decides what the row finally shows.
                if (!(user.configurable_info == null || user.configurable_info!!.type != "distance")) {
                    val location = user.countryCityLookText
                    if (location != null && location.isNotEmpty()) {
                        detail.visibility = View.VISIBLE
                        dot.visibility = View.VISIBLE
                        detail.text = location
                        // Fake bold is reset because a recycled view may still carry it from an
                        // "online_now" row.
                        detail.paint.isFakeBoldText = false
                        detail.setTextColor(Color.parseColor("#B3BAC5"))
                    } else {
                        detail.visibility = View.GONE
                        dot.visibility = View.GONE
                        detail.text = ""
                    }
                } else {
                    // A missing configurable_info, or a null or empty content, hides the detail
                    // line.
                    if (user.configurable_info == null || user.configurable_info!!.content == null || user.configurable_info!!.content!!.isEmpty()) {
                        detail.visibility = View.GONE
                        dot.visibility = View.GONE
                        detail.text = ""

                    } else {
                        detail.visibility = View.VISIBLE
                        dot.visibility = View.VISIBLE
                        detail.text = user.configurable_info!!.content
                        val paint = detail.paint
                        if (user.configurable_info?.type == "online_now") {
                            paint.isFakeBoldText = true
                            detail.setTextColor(Color.parseColor("#13BC8A"))
                        } else {
                            paint.isFakeBoldText = false
                            detail.setTextColor(Color.parseColor("#B3BAC5"))
                        }
                    }
                }
                val icon = holder.getView<ImageView>(R.id.iv_super_like)
                val hiTextView = holder.getView<TextView>(R.id.tv_hi)
                // For a superlike, the greeting set earlier is replaced by leave_message, or by
                // common_hi when that is null. The row background and the reply button drawable
                // also change.
                val superliek = user.superlike
                if (superliek != null && superliek.is_superlike) {
                    icon.visibility = View.VISIBLE
                    holder.itemView.setBackgroundColor(Color.parseColor("#FFFDF7"))
                    val message = user.superlike?.leave_message ?: context.getString(R.string.common_hi)
                    holder.setText(R.id.tv_hi, message)
                    reply.background = OfoApp.instance.getDrawable(R.drawable.shape_gray_button_bg)
                    hiTextView.setTextColor(Color.parseColor("#5A606D"))
                } else {
                    icon.visibility = View.GONE
                    // These are the default look, restored explicitly so that a recycled superlike
                    // row does not keep its colors.
                    holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    reply.background = OfoApp.instance.getDrawable(R.drawable.shape_white_button_bg)
                    hiTextView.setTextColor(Color.parseColor("#ff141c2f"))
                }
                return
            }
            else -> {
                // This layout uses its own listener class. The codes here are reply 0, cancel 1
                // and row 2, a different mapping from the TYPE_USER branch.
                holder.getView<View>(R.id.btn_req_reply).setOnClickListener(UserItemClickListener(this, user, 0))
                var rounded = holder.getView<ImageView>(R.id.iv_user_avatar)
                ImageUtils.loadDefaultRoundedImage(rounded, user.avatar)
                holder.getView<View>(R.id.btn_req_cancel).setOnClickListener(UserItemClickListener(this, user, 1))
                holder.itemView.setOnClickListener(UserItemClickListener(this, user, 2))
                holder.getView<View>(R.id.iv_hot_label).visibility = if (user.is_new_request) View.VISIBLE else View.GONE
                holder.setText(R.id.tv_user_name, user.nickname)
                // An age of 16 or less is shown as empty text, but the gender icon is still set.
                if (user.age <= 16) {
                    holder.setText(R.id.tv_age, "")
                } else {
                    holder.setText(R.id.tv_age, user.age.toString())
                }
                holder.getView<TextView>(R.id.tv_age).setCompoundDrawablesWithIntrinsicBounds(
                    if (user.isGirl) R.mipmap.ic_user_female else R.mipmap.ic_user_male,
                    0,
                    0,
                    0
                )
                // The row text falls back from a non-empty bio to a non-empty greeting, and then
                // to common_hi.
                val bioText = if (user.bio != null && user.bio!!.isNotEmpty()) {
                    user.bio
                } else {
                    if (user.greeting != null && user.greeting!!.isNotEmpty()) user.greeting else context.getString(R.string.common_hi)
                }
                holder.setText(R.id.tv_hi, bioText)
                val requestTimeText: String
                // Same tiers as the TYPE_USER branch, with the result prefixed by "Request ".
                val requestOffset = TimeUtils.secondNow - user.ts
                if (requestOffset >= 60 * 60 * 24 * 4) {
                    requestTimeText = DateUtils.formatDate(user.ts.toLong())
                } else if (requestOffset >= 60 * 60 * 24 * 3) {
                    requestTimeText = "3 day ago"
                } else if (requestOffset >= 60 * 60 * 24 * 2) {
                    requestTimeText = "2 day ago"
                } else if (requestOffset >= 60 * 60 * 24) {
                    requestTimeText = "1 day ago"
                } else if (requestOffset >= 60 * 60 * 2) {
                    requestTimeText = "${requestOffset / 3600} hours ago"
                } else if (requestOffset >= 60 * 60) {
                    requestTimeText = "1 hour ago"
                } else if (requestOffset >= 60 * 2) {
                    requestTimeText = "${requestOffset / 60} mins ago"
                } else {
                    requestTimeText = "1 min ago"
                }
                holder.getView<TextView>(R.id.tv_friends_timestamp).text = "Request $requestTimeText"
                val onlineView = holder.getView<TextView>(R.id.location)
                val indicator = holder.getView<View>(R.id.tv_point)
                // Only the visibility is driven by user.online here. The text of the location view
                // is not set in this branch.
                if (user.online) {
                    onlineView.visibility = View.VISIBLE
                    indicator.visibility = View.VISIBLE
                } else {
                    onlineView.visibility = View.GONE
                    indicator.visibility = View.GONE
                }
                val tagsContainer = holder.getView<FlowLayout>(R.id.btn_vip)
                val tagList = ArrayList<TagItem>()
                // The list holds the same TagItem objects as user.tags, so the flagging below
                // changes those objects too.
                user.tags?.let {
                    it.forEach { tagList.add(it) }
                }
                // Tags are flagged as shared when their tag_id also appears among the current
                // user's tags. For the current user's own row, no tag is flagged.
                if (!LoginModel.isCurrentUser(user.user_id)) {
                    tagList.forEach {
                        LoginModel.getCurrentUser().tags?.forEach { itt ->
                            if (it.tag_id == itt.tag_id) {
                                it.isSameTome = true
                            }
                        }
                    }
                }
                // Old tag views are cleared first because the FlowLayout comes from a recycled
                // holder.
                tagsContainer.removeAllViews()
                val filteredTags = ArrayList<TagItem>()
                // distinctBy keeps the first tag for each tag_id. Each shared tag is inserted at
                // index 0, so shared tags come out in reverse order ahead of the rest. For
                // example, shared A then shared B then plain C are shown as B, A, C.
                tagList.distinctBy { it.tag_id }.forEach {
                    val tagView = AppHelper.createTagView(context, it, 12.0f)
                    // Tags shared with the current user go first
                    if (it.isSameTome) {
                        filteredTags.add(0, it)
                        tagsContainer.addView(tagView, 0)
                    } else {
                        filteredTags.add(it)
                        tagsContainer.addView(tagView)
                    }
                }
                tagsContainer.visibility = if (tagsContainer.childCount > 0) View.VISIBLE else View.GONE
                return
            }
        }
    }

    /**
     * viewType 0 and 1 both go to bindUserItem, which tells them apart. Any other value is treated
     * as a goal row.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            TYPE_USER -> {
                bindUserItem(holder, item as UserInfo)
            }
            1 -> {
                bindUserItem(holder, item as UserInfo)
            }
            else -> {
                val goal = item as RelationshipGoal
                val title = holder.getView<TextView>(R.id.tv_title)
                title.text = goal.translation
                val check = holder.getView<ImageView>(R.id.iv_check)
                // The listener gets the holder, the title and the check view, so it can change the
                // row's selection directly, with code 3.
                holder.itemView.setOnClickListener(GoalClickListener(this, goal, holder, title, check, 3))
                if (goal.isSelected) {
                    holder.itemView.setSelected(true)
                    title.setSelected(true)
                    // Selected goals use regularTypeface, which the second constructor creates as
                    // bold "sans-serif", while unselected goals use the medium face.
                    title.setTypeface(regularTypeface as Typeface)
                } else {
                    holder.itemView.setSelected(false)
                    title.setSelected(false)
                    title.setTypeface(mediumTypeface as Typeface)
                }
            }
        }
    }

    /**
     * viewType 1 selects the mutual layout, and any other value selects the received layout.
     */
    constructor(
        declineClickListener: ClickCallback,
        receiveClickListener: ClickCallback,
        itemClickListener: ClickCallback,
        viewType: Int
    ) : super(if (viewType != 1) R.layout.item_request_received_list else R.layout.item_request_received_mutual_list, null) {
        this.viewType = viewType
        // The three callbacks are kept in the shared Any fields. The goal branch, which casts two
        // of them to Typeface, is reached only through the other constructor.
        this.clickListener = declineClickListener
        this.mediumTypeface = receiveClickListener
        this.regularTypeface = itemClickListener
    }

    /**
     * viewType is fixed at 2, so convert binds every item as a RelationshipGoal.
     */
    constructor(clickListener: PictureReportListener) : super(R.layout.item_request_received_sent_list, null) {
        this.viewType = 2
        this.clickListener = clickListener
        this.mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        this.regularTypeface = Typeface.create("sans-serif", Typeface.BOLD)
    }

    companion object {
        /**
         * The value 0 selects the TYPE_USER branch in bindUserItem. The other modes are compared
         * against the literals 1 and 2.
         */
        val TYPE_USER = 0
    }
}
