/*
 * Adapts PartyActivitiesBanner entries for a youth Banner view. onBindView passes each page to
 * bindBanner, which center-crops the image and loads it from the entry's file id. bindBanner then
 * attaches a click listener chosen by bannerType.
 */
package com.sylabex.bill

import android.widget.ImageView
import app.callback.ClickDispatcher
import com.sylabex.party.PartyClickListener4
import com.sylabex.party.entity.PartyActivitiesBanner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import image.loadImageSimple

/**
 * bannerType is fixed at construction and picks the click handler for every page, with 0 treated
 * apart from any other value.
 */
class PartyBannerAdapter(list: List<PartyActivitiesBanner>?, val bannerType: Int) :
    BannerImageAdapter<PartyActivitiesBanner>(list) {

    override fun onBindView(
        holder: BannerImageHolder,
        data: PartyActivitiesBanner,
        position: Int,
        size: Int,
    ) {
        when (bannerType) {
            0 -> {
                bindBanner(holder, data)
            }

            else -> {
                bindBanner(holder, data)
            }
        }
    }

    fun bindBanner(holder: BannerImageHolder, data: PartyActivitiesBanner) {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        loadImageSimple(data.fileid, holder.imageView)
        // Each bind replaces the listener, so a recycled holder always carries the handler for its
        // current entry.
        holder.itemView.setOnClickListener(
            when (bannerType) {
                // Type 0 uses ClickDispatcher with 15; any other type uses PartyClickListener4
                // with 9.
                0 -> ClickDispatcher(data, 15)
                else -> PartyClickListener4(data, 9)
            }
        )
    }
}
