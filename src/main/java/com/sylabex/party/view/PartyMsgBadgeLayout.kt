/*
 * Fills a user's badge row from a UserInfo: level and wealth icons, an admin or host icon, a VIP
 * mark, contribution rank, medals, a new-user icon and a horizontal list of worn medals. The view
 * must be inflated before bind, since binding is set in onFinishInflate; setUserInfo is the same
 * call as bind. The role icons read whichever party session is current at bind time.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.SpacingItemDecoration
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyModel
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.medal.BaseMedalAdapter
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.util.PartyBioMentionHelper
import app.ui.binding.ViewBindingHolder

class PartyMsgBadgeLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: ViewBindingHolder
    /**
     * Created on the first bind and reused by every later bind of this view.
     */
    private val wearedAdapter: BaseMedalAdapter by lazy { BaseMedalAdapter(2131559293) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewBindingHolder.bind(this)
    }

    fun bind(userInfo: UserInfo?) {
        // A null user hides only the owner icon; every other view keeps what an earlier bind set.
        if (userInfo == null) {
            binding.ownerIcon.visibility = View.GONE
            return
        }

        // 设置用户等级
        (binding.badgeView as LevelIconView).setData(userInfo)
        (binding.contentView as WealthLevelIconView).bindUserInfo(userInfo, false)

        // 设置房主等身份图标
        var show = false
        val currentSession = PartyModel.getInstance().currentSession
        // Admin is checked first, so a user who is both admin and host gets the admin icon.
        if (currentSession != null && currentSession.isAdmin(userInfo.virtual_uid)) {
            binding.ownerIcon.setImageResource(2131690441)
            show = true
        } else {
            val currentSession = PartyModel.getInstance().currentSession
            if (currentSession != null && currentSession.isHost(userInfo.virtual_uid)) {
                binding.ownerIcon.setImageResource(2131690527)
                show = true
            }
        }
        binding.ownerIcon.visibility = if (show) View.VISIBLE else View.GONE
        // The click listener is attached even when the icon is hidden.
        binding.ownerIcon.setOnClickListener(UserInfoClickListener(userInfo, 0))

        // 设置VIP
        binding.avatarView.visibility = if (userInfo.is_in_v_club) View.VISIBLE else View.GONE
        binding.avatarView.setOnClickListener(PartyCpMenuClickListener(25))

        // 设置贡献榜信息
        CountFormatter.bindRankInfo(binding.contributeValue, userInfo.local_rank_info)
        binding.contributeValue.root.setOnClickListener(
            UserInfoClickListener(
                userInfo,
                1
            )
        )

        // 设置勋章信息
        PartyBioMentionHelper.bindMedal(
            binding.memberInfo, userInfo, 20f, 5.5f, true, true,
            "rtm_msg_user_medal"
        )

        // 设置新人ICON
        binding.ivNewUser.visibility = when {
            // The icon shows only when is_new_user and show_new_user are both true and the current
            // session reports isManager true; with no session it is hidden.
            !userInfo.is_new_user -> View.GONE
            !userInfo.show_new_user -> View.GONE
            PartyModel.getInstance().currentSession?.isManager() != true -> View.GONE
            else -> View.VISIBLE
        }

        (binding.footerView as RecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (binding.footerView as RecyclerView).adapter = wearedAdapter
        // The layout manager and adapter are reassigned on every bind, but the decoration is added
        // once so spacing does not stack up on repeated binds.
        if ((binding.footerView as RecyclerView).itemDecorationCount == 0) {
            (binding.footerView as RecyclerView).addItemDecoration(SpacingItemDecoration(13))
        }

        val weared = userInfo.medalList
        // A null medal list leaves the adapter's earlier data in place.
        if (weared != null) {
            ((binding.footerView as RecyclerView).adapter as BaseMedalAdapter).setNewData(weared)
        }
    }

    /** [bind] under the name the message rows call. */
    fun setUserInfo(userInfo: UserInfo?) = bind(userInfo)
}
