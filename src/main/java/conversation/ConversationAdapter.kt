/*
 * Binds one RongIM Conversation per row, in one of two layouts chosen by the constructor's type.
 * Type 0 is a swipeable chat row with user, delete and open-chat clicks. Any other type is a
 * selectable row whose checked state comes from the shared selected flag. Each bind looks up the
 * row's user in a cache and hides the row if the user is missing. Otherwise it fills in profile
 * details, rebuilds the tag chips with shared tags placed first, and posts a delayed
 * ChangeTagLineRunnable. Every click is forwarded to ConversationActionListener.
 */
package conversation

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.P0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.helper.AppHelper
import app.image.loadImage
import app.tag.ChangeTagLineRunnable
import com.bumptech.glide.f_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.OfoApp
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.ConversationCache
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.LogUtils
import io.rong.imkit.utils.RongDateUtils
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import kotlin.jvm.internal.s_2

class ConversationAdapter(val type: Int,private val clickListener: ConversationActionListener,recyclerView: RecyclerView) :
    BaseQuickAdapter<Any, BaseViewHolder>(0, null) {

    /**
     * One flag for the whole adapter, not per row. Each bind in the group layout copies it onto
     * that row's select icon, so changing it affects rows only once they are rebound.
     */
    var selected = false
    /**
     * Only view types 0 and 1 have layouts registered here. SparseIntArray.get returns 0 for any
     * other key.
     */
    private val layoutIds = SparseIntArray()

    init {
        layoutIds.put(DEFAULT_TYPE, R.layout.layout_message_item)
        layoutIds.put(1, R.layout.layout_group_message_item)
        // This call comes after both layouts are registered.
        init(recyclerView)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Every position returns the same type, so one adapter instance only ever uses one layout.
     */
    override fun getDefItemViewType(position: Int): Int {
        return type
    }

    private fun init(recyclerView: RecyclerView) {
        // Gives the RecyclerView to P0_2 with a callback that rebinds every row when it is
        // invoked.
        P0_2(1).c(recyclerView) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutIds.get(viewType), parent, false)
        )
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val conversation = item as Conversation
        // Private chats look up the user in ChatInfoCache. All other conversation types use
        // ConversationCache. Both lookups use targetId.
        val userInfo: UserInfo? = if (conversation.conversationType == Conversation.ConversationType.PRIVATE) {
            ChatInfoCache.getUserInfo(conversation.targetId)
        } else {
            ConversationCache.getCachedUserInfo(conversation.targetId)

        }
        // Without a cached user, the row is hidden and the method returns before any other view of this holder is set.
        if (userInfo == null) {
            holder.itemView.visibility = View.GONE
            return
        }
        // This must be reset because a recycled holder may have been hidden by an earlier bind.
        holder.itemView.visibility = View.VISIBLE
        if (type == DEFAULT_TYPE) {
            holder.getView<LinearLayout>(R.id.ll_chatItemTop).setOnClickListener {
                clickListener.onUserClick(conversation)
            }
            val btnDelete = holder.getView<TextView>(R.id.tv_chatDelete)
            // The delete button's background, text color and listener are set again on every bind,
            // since recycled holders keep earlier values.
            btnDelete.background = btnDelete.context.getDrawable(R.drawable.ic_bg_delete_conversation)
            btnDelete.setTextColor(Color.parseColor("#141C2F"))
            btnDelete.setOnClickListener {
                clickListener.onDeleteClick(btnDelete, conversation)
            }
            holder.getView<ConstraintLayout>(R.id.cl_chatItemRight).setOnClickListener {
                clickListener.onJumpChat(userInfo,conversation)
            }
        } else {
            val ivSelect = holder.getView<ImageView>(R.id.iv_chatGroupMessageSelect)
            ivSelect.setOnClickListener {
                clickListener.onSelectClick(ivSelect, conversation)
            }
            holder.getView<ConstraintLayout>(R.id.cl_chatGroupMessageCont).setOnClickListener {
                // Tapping the row body triggers the select icon's own click, so both paths reach
                // onSelectClick with the icon view.
                holder.getView<ImageView>(R.id.iv_chatGroupMessageSelect).performClick()
            }
            val ivSelect1 = holder.getView<ImageView>(R.id.iv_chatGroupMessageSelect)
            ivSelect1.isSelected = selected
        }
        holder.getView<ImageView>(R.id.sdv_chatMessageAvatar).loadImage(userInfo.avatar)
        holder.getView<TextView>(R.id.tv_chatMessageName).text = userInfo.nicknameShow
        holder.getView<View>(R.id.view_chatMessageOnline)
            .visibility = if (userInfo.online) View.VISIBLE else View.GONE
        val tvAge = holder.getView<TextView>(R.id.tv_chatMessageAge)
        tvAge.text = userInfo.age.toString()
        if (userInfo.is_superlike) {
            val drawable = ContextCompat.getDrawable(tvAge.context, R.drawable.ic_superlike_age)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvAge.setCompoundDrawables(null, null, drawable, null)
            tvAge.compoundDrawablePadding = s_2.h(4f)
        } else {
            // Clearing the drawable matters because a recycled holder may still show the superlike
            // icon.
            tvAge.setCompoundDrawables(null, null, null, null)
        }
        holder.getView<TextView>(R.id.tv_chatMessageRecAbout2).text = userInfo.bio
        holder.getView<View>(2131362153).visibility = if (userInfo.bio.isEmpty()) View.GONE else View.VISIBLE
        // The code below uses element 0 of this list as a drawable resource id and element 2 as
        // the label text.
        val constelletion = LogUtils.getTitleList(userInfo.zodiac_index)
        val location = userInfo.countryCityLookText
        if (location.isEmpty()) {
            holder.getView<View>(R.id.tv_chatMessageRecLocation).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.tv_chatMessageRecLocation).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_chatMessageRecLocation).text = location
        }
        val tvConstelletion = holder.getView<TextView>(R.id.tv_chatMessageRecConstelletionlet)
        if (constelletion.isEmpty()) {
            tvConstelletion.visibility = View.GONE
        } else {
            tvConstelletion.visibility = View.VISIBLE
            val d1 = ContextCompat.getDrawable(tvConstelletion.context,constelletion[0] as Int)
            d1?.setBounds(0, 0, d1.intrinsicWidth, d1.intrinsicHeight)
            d1?.setTint(Color.parseColor("#838995"))
            tvConstelletion.setCompoundDrawables(d1, null, null, null)
            tvConstelletion.compoundDrawablePadding = s_2.h(6f)
            tvConstelletion.text = constelletion[2] as String
        }
        // The list is new, but it holds the same TagItem objects. Setting isSameTome below
        // therefore changes the cached user's tags too.
        val tags: MutableList<TagItem> = ArrayList()
        if (userInfo.tags != null) {
            tags.addAll(userInfo.tags!!)
        }
        //计算标签是否同出现，前提是同一个标签
        if (!LoginModel.isCurrentUser(userInfo.user_id)) {
            // Flags are only ever set to true here and never cleared. A tag keeps its mark once it
            // has matched.
            for (otherItem in tags) {
                val myTags = LoginModel.currentUser.tags
                if (myTags != null) {
                    for (item in myTags) {
                        if (otherItem.tag_id == item.tag_id) {
                            otherItem.isSameTome = true
                        }
                    }
                }
            }
        }
        val flTag = holder.getView<FlowLayout>(R.id.fl_chatMessageInterest)
        flTag.removeAllViews()
        val allTags: MutableList<TagItem> = ArrayList()
        val ids: MutableSet<String?> = HashSet()
        // HashSet.add returns false for an id already seen, so only the first tag with each tag_id
        // is kept. Example: ids a, b, a become a, b.
        val tagL: MutableList<TagItem> = tags.filter { ids.add(it.tag_id) }.toMutableList()
        for (item in tagL) {
            val view = AppHelper.createTagView(context, item, 12f)
            // Each shared tag is inserted at index 0, so shared tags end up first in reverse
            // order. Example: A, B(shared), C(shared) becomes C, B, A. The views and allTags stay
            // in the same order.
            if (item.isSameTome) {
                allTags.add(0, item)
                flTag.addView(view, 0)
            } else {
                allTags.add(item)
                flTag.addView(view)
            }
        }
        holder.getView<View>(R.id.ll_chatMessageInterest).visibility =  if (flTag.childCount > 0) View.VISIBLE else View.GONE
        // Runs 100 ms after the bind, once the chips are attached. It receives allTags in the same
        // order as the FlowLayout children.
        Handler(Looper.getMainLooper()).postDelayed(
            ChangeTagLineRunnable(
                flTag,
                allTags,
                this
            ), 100
        )

        // These group-layout views are bound for both row types.
        holder.getView<ImageView>(R.id.sdv_chatGroupMessageAvatar).loadImage(userInfo.avatar)
        holder.getView<TextView>(R.id.tv_chatGroupMessageTime).text = RongDateUtils.getConversationFormatDate(conversation.sentTime,OfoApp.instance)
        val tvDesc = holder.getView<TextView>(R.id.tv_chatGroupMessageName)
        // Text messages show their content. Every other message type goes through f_2.N.
        val s = if (conversation!!.latestMessage is TextMessage) {
            val mc = conversation!!.latestMessage as TextMessage
            mc.content
        } else {
            f_2.N(conversation!!.latestMessage)
        }
        tvDesc.text = s
        // The unread count is shown as a plain number, including 0.
        holder.getView<TextView>(R.id.tv_chatGroupMessageCount).text = conversation.unreadMessageCount.toString()
    }
}
