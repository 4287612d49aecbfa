/*
 * Binds each PartyMember row of a party member list and wires its click handlers. The owner must
 * set context, partyManager, selfUser and blockedUserIds before rows bind, because convert and the
 * click listeners read them without checks. The mic button shows only when the host or an admin
 * views another member who is online and off the mic. Its plus or minus icon depends on the mic
 * list and on how long ago that member was invited.
 */
package com.sylabex.party.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartySession
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.dialog.PartySwitchMicDialog
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.ReplaceMicInfo
import com.sylabex.party.ranking.RankingUtils
import app.thread.TimeUtils
import app.ui.ClickListener

class PartyMemberAdapter(layoutResId: Int, data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    @get:JvmName("getMemberContext")
    lateinit var context: Context
    var partyManager: PartySession? = null

    lateinit var selfUser: UserInfo
    var switchMicDialog: PartySwitchMicDialog? = null
    /**
     * Slot index that MicSwitchClickListener checks for blocked users and writes into
     * ReplaceMicInfo.index; it stays 0 unless the owner changes it.
     */
    var micIndex: Int = 0


    var replaceMicInfo: ReplaceMicInfo? = null
    /**
     * MicSwitchClickListener iterates this list on every click, so reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var blockedUserIds: ArrayList<String>
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as PartyMember

        val userInfo = item.user_info
        val userId = userInfo?.user_id
        // partyManager and user_id are force-unwrapped, so binding a row before the session is
        // set, or for a member without a user id, throws.
        val alreadyOnMic = partyManager!!.isOnMic(userId!!)
        val isOnline = item.online
        if (!userInfo.equals(LoginModel.currentUser)
            && (partyManager!!.isSelfHost() || partyManager!!.isSelfAdmin())
            && isOnline
        ) {
            if (alreadyOnMic) {
                holder.getView<View>(R.id.handleAdminTv).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.handleAdminTv).apply {

                    visibility = View.VISIBLE
                    // not yet on the mic list and no invitation within the last 12 hours
                    if (!partyManager?.containsId(-1, userInfo.virtual_uid!!)!!
                        && (TimeUtils.nowSeconds() - item.invite_time >= (12 * DateUtils.HOUR_IN_MILLIS / 1000))
                    ) {
                        holder.setImageResource(R.id.handleAdminTv, R.drawable.room_ic_admin_plus)
                    } else {
                        // Minus means the member is already found by the -1 lookup or was invited
                        // less than 43,200 seconds ago.
                        holder.setImageResource(R.id.handleAdminTv, R.drawable.room_ic_admin_minus)
                    }
                }
            }
        } else {
            holder.getView<View>(R.id.handleAdminTv).visibility = View.GONE
        }


        RankingUtils.bindRoleBadge(
            holder.getView<TextView>(R.id.roleBadge), item.user_info.virtual_uid
        )
        // Attached even when the button is hidden, and alreadyOnMic is captured at bind time, so a
        // click acts on the state from the last bind.
        holder.getView<View>(R.id.handleAdminTv)
            ?.setOnClickListener(MicSwitchClickListener(this, alreadyOnMic, userInfo, holder))

        val genderView = holder.getView<GenderView>(R.id.avatarView)
        val ofoAvatarView = holder.getView<OfoAvatarView>(R.id.iv_header_icon)
        image.loadImage(ofoAvatarView, userInfo.avatar)
        // One listener instance is shared by the name, gender view and avatar of this row.
        val clickListener = PartyClickListener(1, this, item)
        holder.setText(R.id.nameTv, userInfo.nickname)
        holder.getView<View>(R.id.nameTv).setOnClickListener(clickListener)
        genderView.setOnClickListener(clickListener)
        ofoAvatarView.setOnClickListener(clickListener)
        // setGone hides the view when true, so the invite view appears only on the row whose
        // virtual_uid equals the current user's.
        holder.setGone(R.id.tv_room_invite_user, !item.user_info.virtual_uid.equals(LoginModel.currentUser.virtual_uid))
        holder.getView<View>(R.id.tv_room_invite_user).setOnClickListener(ClickListener(this, 10))

    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
