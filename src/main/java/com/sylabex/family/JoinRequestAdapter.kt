/*
 * Lists pending requests to join a family for FamilyRequestListActivity. Each row shows the
 * requester's avatar, nickname, medals, optional couple-level icon and request time. The row also
 * has reject and accept buttons. Both buttons get a JoinRequestClickListener that holds this
 * adapter, so a finished request can be removed from the list through the items property.
 */
package com.sylabex.family

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import image.loadImageSimple
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.bill.SpacingItemDecoration
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.couple.CpFrame
import com.sylabex.party.couple.CpFrameProvider
import com.sylabex.party.medal.BaseMedalAdapter

class JoinRequestAdapter(private val activity: FamilyRequestListActivity) :
    BaseQuickAdapter<FamilyJoinRequest, BaseViewHolder>(R.layout.item_family_join_request, null) {

    /** The requests shown, under the name the remove handlers use. */
    val items: MutableList<FamilyJoinRequest> get() = data

    /**
     * Unlike the member dialog, this binding assumes userInfo is always present and reads it
     * without null checks.
     */
    override fun convert(helper: BaseViewHolder, item: FamilyJoinRequest) {
        val avatarIv = helper.getView<LitCornerImageView>(R.id.iv_avatar)
        loadImageSimple(item.userInfo.avatar, avatarIv)
        // Type 0 makes a tap open the "/party/user" page for the requester's virtual_uid.
        avatarIv.setOnClickListener(ProfileNavClickListener(item.userInfo, 0))
        helper.setText(R.id.tv_name, item.userInfo.nicknameVirtualShow)
        val medalRv = helper.getView<RecyclerView>(R.id.rv_medals)
        // The medal list is set up once per holder, so reuse does not add a spacing decoration
        // again on every bind.
        if (medalRv.adapter == null) {
            medalRv.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            medalRv.adapter = BaseMedalAdapter(R.layout.item_user_medal1)
            medalRv.addItemDecoration(SpacingItemDecoration(2))
        }
        (medalRv.adapter as BaseMedalAdapter).B(item.userInfo.medalList)
        val iv = helper.getView<ImageView>(R.id.cp_level_image)
        if (item.userInfo.lover_info != null) {
            iv.setVisibility(View.VISIBLE)

            // 根据cp等级显示个性化等级图标
            CpFrameProvider.getFrame(item.userInfo.lover_info!!.level)?.let {
                iv.setImageResource(it.imLevelImage)
            }
        } else {
            helper.getView<View>(R.id.cp_level_image).setVisibility(View.GONE)
        }
        // ts is multiplied by 1000 before formatting, which treats it as seconds; a ts of
        // 1700000000 becomes 1700000000000.
        helper.getView<TextView>(R.id.tv_time).text = DateUtils.formatTimestamp(item.ts * 1000)
        val rejectBtn = helper.getView<View>(R.id.btn_reject)
        // Type 1 takes the reject branch of JoinRequestClickListener and type 0 the approve
        // branch.
        rejectBtn.setOnClickListener(JoinRequestClickListener(rejectBtn, activity, item, this@JoinRequestAdapter, 1))
        val acceptBtn = helper.getView<View>(R.id.btn_accept)
        acceptBtn.setOnClickListener(JoinRequestClickListener(acceptBtn, activity, item, this@JoinRequestAdapter, 0))
    }
}
