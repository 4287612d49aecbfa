/*
 * Binds FamilyMember rows for FamilyMemberDialog and branches on whether the member carries
 * userInfo. With userInfo the row shows avatar, level, wealth level, gender, nickname, a
 * horizontal medal strip, an optional couple-level icon and a chief or admin badge. Without it the
 * avatar and name are cleared and the other views are hidden. Each branch undoes what the other
 * one changes, because one view holder is reused for rows of both kinds.
 */
package com.sylabex.family

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.SwitchClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import image.loadImageSimple
import com.sylabex.bill.SpacingItemDecoration
import com.sylabex.ofo.util.GenderUtils
import com.sylabex.party.couple.CpFrame
import com.sylabex.party.couple.CpFrameProvider
import com.sylabex.party.medal.BaseMedalAdapter
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView

class FamilyMemberDialogAdapter(private val dialog: FamilyMemberDialog) :
    BaseQuickAdapter<FamilyMember, BaseViewHolder>(
        R.layout.item_family_member2,
        null
    ) {
    override fun convert(helper: BaseViewHolder, item: FamilyMember) {
        // Rows with a null userInfo get a cleared avatar and name, no click target and hidden
        // badges.
        if (item.userInfo != null) {
            // Undo the hiding done by the null branch when this view holder last showed a member
            // without userInfo.
            helper.setGone(R.id.iv_level, false)
            helper.setGone(R.id.iv_wealth, false)
            helper.setGone(R.id.iv_gender, false)
            helper.setGone(R.id.rv_medals, false)
            val avatarIv = helper.getView<LitCornerImageView>(R.id.iv_avatar)
            val userInfo = item.userInfo!!
            loadImageSimple(userInfo.avatar, avatarIv)
            // The listener gets the dialog, the code 2, the avatar view and this member's
            // userInfo.
            avatarIv.setOnClickListener(
                SwitchClickListener(dialog, 2, avatarIv, userInfo)
            )
            val levelIv = helper.getView<LevelIconView>(R.id.iv_level)
            levelIv.setData(item.userInfo)
            val wealthLevelIconView = helper.getView<WealthLevelIconView>(R.id.iv_wealth)
            val userInfo1 = item.userInfo!!
            wealthLevelIconView.bindUserInfo(userInfo1, true)
            val genderIv = helper.getView<ImageView>(R.id.iv_gender)
            GenderUtils.updateGender(genderIv, item.userInfo)
            helper.setText(R.id.tv_name, item.userInfo!!.nicknameVirtualShow)
            val medalRv = helper.getView<RecyclerView>(R.id.rv_medals)
            // The medal list is set up only on the holder's first bind. Adding the spacing
            // decoration on every bind would stack one more decoration each time the row is
            // reused.
            if (medalRv.adapter == null) {
                medalRv.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                medalRv.adapter = BaseMedalAdapter(R.layout.item_user_medal1)
                medalRv.addItemDecoration(SpacingItemDecoration(1))
            }
            (medalRv.adapter as BaseMedalAdapter).B(item.userInfo!!.medalList)
            val iv = helper.getView<ImageView>(R.id.cp_level_image)
            // The couple icon shows only when lover_info is present. If getFrame returns null for
            // its level, the view is made visible but no new image is set.
            if (item.userInfo!!.lover_info != null) {
                iv.setVisibility(View.VISIBLE)

                // 根据cp等级显示个性化等级图标
                CpFrameProvider.getFrame(item.userInfo!!.lover_info!!.level)?.let {
                    iv.setImageResource(it.imLevelImage)
                }
            } else {
                helper.getView<View>(R.id.cp_level_image).setVisibility(View.GONE)
            }
            val identityIv = helper.getView<ImageView>(R.id.iv_identity)
            // "chief" shows the badge in its selected state, "admin" shows it unselected, and any
            // other identity, including null, hides it.
            if (item.identity == "chief") {
                identityIv.visibility = View.VISIBLE
                identityIv.isSelected = true
            } else if (item.identity == "admin") {
                identityIv.visibility = View.VISIBLE
                identityIv.isSelected = false
            } else {
                identityIv.visibility = View.GONE
            }
        } else {
            // This row has no user data, so the drawable and click listener are removed. Otherwise
            // a recycled row would keep the last member's avatar and profile tap.
            val avatarIv = helper.getView<ImageView>(R.id.iv_avatar)
            avatarIv.setImageDrawable(null)
            avatarIv.setOnClickListener(null)
            helper.setText(R.id.tv_name, "")
            helper.setGone(R.id.iv_level, true)
            helper.setGone(R.id.iv_wealth, true)
            helper.setGone(R.id.iv_gender, true)
            helper.setGone(R.id.rv_medals, true)
            helper.setGone(R.id.cp_level_image, true)
            helper.setGone(R.id.iv_identity, true)
        }
    }
}
