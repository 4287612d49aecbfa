/*
 * Binds each LikeBoxListItem to a row: claim status and its background, the buyer's avatar and
 * caption, a remaining/total counter, the Enter Party and Claim buttons, and a horizontal strip of
 * rewards. showActions switches the row between its two button modes. The fragment supplies the
 * strings and the lifecycle scope that ClaimClickListener uses for its request.
 */
package com.sylabex.party.likebox

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import ui.grid.SpaceItemDecoration
import image.loadImage

/**
 * LikeBox 列表适配器
 */
class LikeBoxListAdapter(
    private val fragment: LikeBoxBaseFragment,
    private val showActions: Boolean
) : BaseQuickAdapter<LikeBoxListItem, BaseViewHolder>(R.layout.item_like_box_list) {

    override fun convert(holder: BaseViewHolder, item: LikeBoxListItem) {
        // 领取状态
        holder.setText(R.id.tv_status, if (item.isAllClaimed) R.string.common_claimed else R.string.common_not_claimed_v2)
        val cl = holder.getView<ConstraintLayout>(R.id.cl_gift_get_total)
        cl.setBackgroundResource(
            if (item.isAllClaimed) R.drawable.shape_like_box_all_claimed 
            else R.drawable.shape_like_box_not_all_claimed
        )
        
        // 购买信息：头像和文案
        item.buyerInfo?.let { buyer ->
            // 加载头像
            holder.getView<ImageView>(R.id.iv_avatar).loadImage(buyer.avatar)
            // 用户名
            val userDesc = fragment.getString(R.string.like_box_session_all_gift_new, buyer.nickname)
            holder.setText(R.id.tv_user_info, userDesc)
        } ?: run {
            // Rows are recycled, so a row without buyerInfo must clear the avatar and caption left
            // by the item it showed before.
            holder.getView<ImageView>(R.id.iv_avatar).setImageDrawable(null)
            holder.setText(R.id.tv_user_info, "")
        }
        
        // 进度显示 - 格式: 剩余/总数
        val progress = "${item.rewardCount - item.claimedCount}/${item.rewardCount}"
        // Shows what is left over the total: rewardCount 10 with claimedCount 3 gives "7/10".
        holder.setText(R.id.tv_claim_count, progress)
        
        // Enter Party 按钮
        val tvEnterParty = holder.getView<TextView>(R.id.tv_enter_party)
        // Enter Party appears only when showActions is false and some reward is still unclaimed.
        // Claim appears only when showActions is true, so a row never shows both.
        tvEnterParty.visibility = if (showActions || item.isAllClaimed) View.GONE else View.VISIBLE
        tvEnterParty.setOnClickListener(LikeBoxItemClickListener(tvEnterParty, item, 0))
        
        // Claim 按钮
        val tvClaim = holder.getView<TextView>(R.id.tv_claim)
        tvClaim.visibility = if (showActions) View.VISIBLE else View.GONE
        tvClaim.setOnClickListener(ClaimClickListener(tvClaim, item, fragment, tvClaim))
        
        // 设置奖励列表
        val rvGifts = holder.getView<RecyclerView>(R.id.rv_gift_list)
        
        // The inner RecyclerView keeps its adapter across rebinds, so the adapter, layout manager
        // and 12 dp spacing are set up only once. Adding the decoration on every bind would stack
        // the spacing.
        if (rvGifts.adapter == null) {
            rvGifts.adapter = LikeBoxResourceAdapter()
            rvGifts.layoutManager = LinearLayoutManager(rvGifts.context, RecyclerView.HORIZONTAL, false)
            rvGifts.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dpToPx(rvGifts, 12f), 0))
        }
        (rvGifts.adapter as LikeBoxResourceAdapter).B(item.resources)
    }
}
