/*
 * Binds each PartyActivitiesBanner into a carousel image with Glide, choosing the full file or the
 * thumbnail from the activity's seatIcon2 selection state at bind time. It also attaches the
 * banner's click listener on every bind.
 */
package com.sylabex.party

import cachekey.AvatarCacheKey
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.party.entity.PartyActivitiesBanner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class PartyBannerAdapter(val activity: PartyChatActivity, list: List<PartyActivitiesBanner>) :
    BannerImageAdapter<PartyActivitiesBanner>(list) {


    override fun onBindView(holder: BannerImageHolder, banner: PartyActivitiesBanner, position: Int, size: Int) {
        // When this check fails, nothing is bound, so the reused holder keeps its previous image
        // and click listener.
        if (ActivityCompatHelper.assertValidRequest(holder.imageView.context)) {
            // a selected toggle shows the thumbnail instead of the full image
            val fileName = if (!activity.binding.seatIcon2.isSelected) {
                banner.fileid
            } else {
                banner.thumbnail
            }
            Glide.with(holder.imageView)
                .load(fileName.takeIf {
                    it.startsWith("http")
                } ?: "https://images.example/api/sns/v1/app/simage/${fileName}")
                .signature(AvatarCacheKey(fileName))
                .placeholder(R.drawable.ic_party_item_placeholder)
                .into(holder.imageView)
            holder.itemView.setOnClickListener(com.chad.library.adapter.base.SwitchClickListener(banner, 13, activity, holder))
        }
    }
}
