/*
 * Binds one UserInfo to a discover row: avatar, nickname, gender, online badge, location, a tag
 * strip, either a party room entry or a chat button, and a cover photo strip. Rows are recycled,
 * so each nested horizontal list gets its adapter, layout manager and spacing decoration only on
 * the first bind of a view. Its data and click listeners are replaced on every bind. The hosting
 * fragment goes to the chat and cover photo click listeners.
 */
package com.sylabex.party.discover

import image.loadAnimatedDrawable
import image.loadImageSimple
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.ThrottledClickListener
import ui.grid.SpaceItemDecoration

class DiscoverItemAdapter(val fragment: HomeDiscoverFragment) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.home_discover_item_layout) {
    /**
     * Every list item must be a UserInfo, because the cast below throws for any other value,
     * including null.
     */
    override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: Any?) {
        val binding = DiscoverItemBinding.bind(holder.itemView)
        val data = item as UserInfo
        loadImageSimple(data.avatar, binding.avatar)
        binding.avatar.setOnClickListener(UserClickListener(binding.avatar, data, 0))
        val emoji = data.v_country_emoji
        // A null or empty emoji leaves the bare nickname; otherwise the row shows the emoji, one
        // space, then the nickname.
        if (emoji == null || emoji.isEmpty()) {
            binding.tvNickName.text = data.nickname
        } else {
            val sb = StringBuilder()
            sb.append(data.v_country_emoji)
            sb.append(" ")
            sb.append(data.nickname)
            binding.tvNickName.text = sb.toString()
        }
        binding.layoutGender.bindUserInfo(data, true)
        binding.onlineStatusLl.setVisibility(if (data.online) View.VISIBLE else View.GONE)
        val loc = data.location
        binding.tvLocation.text = loc ?: "unknown"
        // Setup runs only on the first bind of this view, because repeating it on a recycled view
        // would stack another spacing decoration each time.
        if (binding.rvTag.getAdapter() == null) {
            binding.rvTag.setAdapter(UserTagAdapter(R.layout.item_disc_home_tag, null))
            binding.rvTag.setLayoutManager(
                LinearLayoutManager(
                    binding.rvTag.getContext(), LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            binding.rvTag.addItemDecoration(
                SpaceItemDecoration(
                    0, DensityUtils.dpToPx(
                        binding.rvTag,
                        6.toFloat()
                    ), DensityUtils.dpToPx(binding.rvTag, 6.toFloat())
                )
            )
        }
        (binding.rvTag.getAdapter() as UserTagAdapter).B(data.tagsV2)
        val tagsV2 = data.tagsV2
        // Tags reach the adapter even when null or empty; in that case only this visibility change
        // hides the strip.
        binding.rvTag.visibility =
            if (tagsV2 != null && !tagsV2.isEmpty()) View.VISIBLE else View.GONE
        val newParty = data.new_party
        // A non-empty new_party shows the room entry with its animation and hides chat; otherwise
        // the chat button takes its place, so exactly one of the two is visible.
        if (newParty != null && !newParty.isEmpty()) {
            binding.roomLl.visibility = View.VISIBLE
            binding.roomLl.setOnClickListener(UserClickListener(binding.roomLl, data, 2))
            loadAnimatedDrawable(binding.anim, R.drawable.live_icon_discover, -1)
            binding.chatLl.visibility = View.GONE
        } else {
            binding.roomLl.visibility = View.GONE
            binding.chatLl.visibility = View.VISIBLE
            binding.chatLl.setOnClickListener(ThrottledClickListener(binding.chatLl, fragment, data, 2))
        }
        binding.chatHotArea.setOnClickListener(UserClickListener(binding.chatHotArea, data, 1))
        val coverPhotoList = data.coverPhotoList
        // A single cover photo that is just the avatar is not shown
        if (coverPhotoList != null && !coverPhotoList.isEmpty() && (coverPhotoList.size != 1 || coverPhotoList[0] != data.avatar)) {
            // For example, a list holding only the avatar URL leaves the strip hidden, while that
            // URL plus one more photo shows it.
            binding.coverCl.visibility = View.VISIBLE
            if (binding.rvPics.getAdapter() == null) {
                val coverAdapter = CoverImageAdapter(R.layout.item_preview_image, null)
                coverAdapter.o = CoverPhotoClickListener(fragment, coverAdapter, data)
                binding.rvPics.setAdapter(coverAdapter)
                binding.rvPics.setLayoutManager(
                    LinearLayoutManager(
                        binding.rvPics.getContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )
                binding.rvPics.addItemDecoration(
                    SpaceItemDecoration(
                        DensityUtils.dpToPx(binding.rvPics, 12.toFloat()),
                        DensityUtils.dpToPx(binding.rvPics, 9.toFloat()),
                        DensityUtils.dpToPx(binding.rvPics, 12.toFloat())
                    )
                )
            }
            val boundCoverAdapter = binding.rvPics.getAdapter() as CoverImageAdapter
            // The listener is reassigned on every bind because a recycled view keeps the adapter
            // made for an earlier user, and that user's listener would otherwise stay attached.
            boundCoverAdapter.o = CoverPhotoClickListener(fragment, boundCoverAdapter, data)
            boundCoverAdapter.B(data.coverPhotoList)
            // Returning here skips the hide below, so coverCl is visible only on this branch.
            return
        }
        binding.coverCl.visibility = View.GONE
    }
}
