/*
 * Binds the header's user row, choosing among online, virtual and other entries by status and
 * is_virtual. Lists come in through C, which filters them, shows them as given, or hands them to
 * the sort in a coroutine that comes back through showSortedList. fetchHistoryMessages suspends
 * until the IM client's history callback resumes it, after choosing a private or group
 * conversation.
 */
package com.sylabex.party.view

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.message.custom.MessageItemClickListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import image.loadImage
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.context.AppHelper

class PartyRecHeaderAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(0, null) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * Loads up to 20 messages sent before now from the conversation keyed by gened_id. The
     * coroutine resumes through SentTimeCallback with the first message's sent time (0 for none).
     */
    suspend fun fetchHistoryMessages(info: UserInfo) = suspendCancellableCoroutine<Long> {
        // GROUP is chosen only if the pets config is set, a.m() gives a non-empty collection,
        // a.C() is true and both the current user and info carry pet_info; otherwise PRIVATE.
        var conversationType = Conversation.ConversationType.PRIVATE
        if (AppConfigManager.getAppConfig().pets != null
            && (com.google.android.gms.measurement.internal.a.m() as Collection<*>?)?.isNotEmpty() == true) {
            // if can use group im
            val canUseGroupIm = com.google.android.gms.measurement.internal.a.C() && LoginModel.currentUser.pet_info != null
                    && info.pet_info != null
            if (canUseGroupIm) {
                conversationType = Conversation.ConversationType.GROUP
            }
        }
        RongIMClient.getInstance().apply {
            getHistoryMessages(
                conversationType,
                info.gened_id,
                System.currentTimeMillis(),
                20,
                0,
                SentTimeCallback(it)
            )
        }
    }

    /**
     * Keys match getDefItemViewType: 0 virtual, 1 other, 2 online.
     */
    private val layoutIds = SparseIntArray().apply {
        put(0, R.layout.item_live)
        put(1, R.layout.item_party_live)
        put(2, R.layout.item_online_header)
    }

    /** The header's user row (PartyRecHeaderView.setData): filtered / sorted as C does. */
    fun setUserList(list: MutableList<UserInfo>) = C(list)

    /** Shows an already sorted list as it is (the end of the online sort). */
    fun showSortedList(list: List<UserInfo>) {
        // Calls super.C so the list skips the filter and sort in the override; calling C here
        // would launch the sort again.
        super.C(list.toMutableList())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun C(data: MutableList<UserInfo>?) {
        // Here only virtual users that are not online are kept, so type 2 never appears; a null
        // list throws on !!.
        if (AppHelper.isKnokOrInpartyx()) {
            val realData = data!!.filter {
                it.is_virtual && it.status != "online"
            }
            super.C(realData.toMutableList())
        } else {
            // im_online_sequence defaults to 2 when unset; any other value shows the list
            // unchanged.
            val sort = ConfigValues.getInt("im_online_sequence", 2)
            if (sort == 2) {
                // An empty list is shown right away, yet the sort below is still launched for it.
                if (data!!.isEmpty()) super.C(data)
                val pool = ConcurrentHashMap<Int, UserInfo>() //线程安全
                val list = CopyOnWriteArrayList<Pair<UserInfo, Long>>()//线程安全
                // The sort (PartyRecHeaderViewSort.sort) fetches each online user's last message
                // time off the main thread and shows the sorted list through showSortedList.
                kotlinx.coroutines.GlobalScope.launch {
                    // GlobalScope is not tied to the view, so the sort keeps running and can call
                    // showSortedList after the header is gone.
                    sort(data, this@PartyRecHeaderAdapter, pool)
                }
            } else {
                super.C(data)
            }
        }


    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val info = item
        when (holder.itemViewType) {
            // Online entries use UserInfoClickListener and get no level icon.
            2 -> {
                loadImage(holder.getView<ImageView>(R.id.beat_active_avatar), info.avatar)
                holder.getView<TextView>(R.id.tv_name).text = info.nickname
                holder.itemView.setOnClickListener(
                    UserInfoClickListener(info, 2)
                )
            }
            else -> {
                when (holder.itemViewType) {
                    // Type 1 shows the avatar from virtual_user_info in iv_svg beside the user's
                    // own avatar and name; type 0 shows virtual_user_info's avatar and nickname
                    // instead.
                    1 -> {
                        loadImage(holder.getView<ImageView>(R.id.iv_svg), info.virtual_user_info.avatar)
                        loadImage(holder.getView<ImageView>(R.id.beat_active_avatar), info.avatar)
                        holder.getView<TextView>(R.id.tv_name).text = info.nickname
                    }
                    0 -> {
                        loadImage(holder.getView<ImageView>(R.id.beat_active_avatar), info.virtual_user_info.avatar)
                        holder.getView<TextView>(R.id.tv_name).text = info.virtual_user_info.nickname
                    }
                }
                holder.itemView.setOnClickListener(
                    MessageItemClickListener(
                        info,
                        holder,
                        2
                    )
                )
                val iv = holder.getView<ImageView>(R.id.iv_level)
                // on_mic picks the static ic_live_count; otherwise live_count is set and started
                // if it is an AnimationDrawable.
                if (info.virtual_user_info.on_mic) {
                    iv.setImageResource(R.drawable.ic_live_count)
                } else {
                    iv.setImageResource(R.drawable.live_count)
                    (iv.drawable as? AnimationDrawable)?.run { this.start() }
                }
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        // status "online" wins over is_virtual: an online virtual user gets type 2.
        return if ("online" == item.status) {
            2
        }else{
           if (item.is_virtual){
               0
           }else{
               1
           }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 构造RecyclerView的ViewHolder
        val holder = createBaseViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutIds[viewType], parent, false)
        )
        return holder
    }
}
