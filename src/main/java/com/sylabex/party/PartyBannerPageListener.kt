package com.sylabex.party

import android.view.View
import androidx.work.n_2
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.youth.banner.listener.OnPageChangeListener

/**
 * Tracks a banner impression once per banner on page selection and shows bannerRedDot only for
 * banners that the activity's redDotVisibility map marks true.
 */
class PartyBannerPageListener(val activity: PartyChatActivity, val bannerInfo: PartyActivitiesBannerInfo) : OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Positions outside res are ignored, which leaves the red dot as it was.
        if (position >= 0 && position < bannerInfo.res.size) {
            // impression is tracked only once per banner
            if (!bannerInfo.res[position].hasImpressionTrack) {
                // The flag is stored on the banner object itself, so scrolling back to this page
                // does not track again while the same bannerInfo is kept.
                bannerInfo.res[position].hasImpressionTrack = true

                n_2.m().run {
                    setPageName("party_room")
                    setPageElement("room_toolbar")
                    putString("activity_name", bannerInfo.res[position].name)
                    // The order is 1-based: position 0 is reported as 1.
                    putInt(position + 1, "order")
                    setCampaign("party")
                    track()
                }
            }
            // The dot is hidden first, so a name missing from the map or mapped to false leaves it
            // hidden.
            activity.binding.bannerRedDot.visibility = View.GONE
            if (activity.redDotVisibility.containsKey(bannerInfo.res[position].name) && activity.redDotVisibility[bannerInfo.res[position].name] == true) {
                activity.binding.bannerRedDot.visibility = View.VISIBLE
            }
        }

    }

    override fun onPageScrollStateChanged(state: Int) {}
}
