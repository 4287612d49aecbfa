/*
 * Applies a party-activities banner payload to the chat screen. If the list is non-empty, it
 * stores the red-dot flags, sets the banner to its unselected 70f size, shows the container, wires
 * the looping banner to its adapter, indicator and page listener, and sets the red dot for the
 * first item. A null or empty list hides the container. A click on seatIcon2 flips its selected
 * state, resizes the banner and then rebinds every adapter item. Everything runs inside
 * activity.run, so binding and redDotVisibility are the activity's own members.
 */
package com.sylabex.party

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import kotlin.jvm.internal.s_2

internal class BannerInfoHandler(
    private val activity: PartyChatActivity,
) : (PartyActivitiesBannerInfo) -> Unit {

    override fun invoke(info: PartyActivitiesBannerInfo) {
        activity.run {
            val banerList = info.res
            if (!banerList.isNullOrEmpty()) {
                // When red_dot_info is present, redDotVisibility is replaced by a copy of it. When
                // it is null, the map from an earlier call stays in place.
                info.red_dot_info?.let {
                    redDotVisibility = HashMap<String, Any>(it)
                }
                //todo banner两种状态
                binding.seatIcon2.isSelected = false
                // Assigning layoutParams back, rather than only changing fields on the existing
                // object, makes the view lay itself out again at the new size.
                binding.activityBanner.layoutParams = (binding.activityBanner.layoutParams as ConstraintLayout.LayoutParams)
                    .also {
                        it.width = s_2.h( if (binding.seatIcon2.isSelected) 50f else 70f )
                        it.height = s_2.h( if (binding.seatIcon2.isSelected) 50f else 70f )
                    }
                binding.clActivityBanner.visibility = View.VISIBLE
                n_2.r().also {
                    it.setPageName("party_room")
                    it.setPageElement("large_quick_entry")
                    it.setCampaign("party")
                }.track()

                val adapter = PartyBannerAdapter(activity, banerList)

                (binding.activityBanner as com.youth.banner.Banner<PartyActivitiesBanner, PartyBannerAdapter>).also {
                    // The banner loops every 5000 ms and is tied to the activity's lifecycle. The
                    // false argument keeps binding.indicator in its own place in the layout.
                    it.addBannerLifecycleObserver(activity)
                        .setLoopTime(5000)
                        .setIndicator(binding.indicator, false)
                        .setAdapter(adapter)
                        .addOnPageChangeListener(
                            PartyBannerPageListener(
                                activity,
                                info
                            )
                        )
                }

                n_2.m().also {
                    it.setPageName("party_room")
                    it.setPageElement("room_toolbar")
                    // This logs the first item with order 1, since that item is the one shown
                    // first.
                    it.putString("activity_name", banerList[0].name)
                    it.putInt(1, "order")
                    it.setCampaign("party")
                }.track()
                binding.ivActivityBannerRedDot.visibility = View.GONE
                // The dot shows only when the value for the first banner's name is exactly true.
                // For example, {"A": true} with first name "A" shows it, while a missing key or
                // {"A": 1} leaves it hidden.
                if (redDotVisibility.containsKey(banerList[0].name) && redDotVisibility[banerList[0].name] == true) {
                    binding.ivActivityBannerRedDot.visibility = View.VISIBLE
                }
                // Both states use a width of 5f and differ only in colour: semi-transparent white
                // versus opaque white.
                binding.indicator.indicatorConfig.also {
                    it.setNormalColor(Color.parseColor("#4DFFFFFF"))
                    it.setSelectedColor(Color.parseColor("#FFFFFFFF"))
                    it.setSelectedWidth(s_2.h( 5f))
                    it.setNormalWidth(s_2.h( 5f))
                }

                binding.seatIcon2.setOnClickListener {
                    // Switches the banner between its large and its small size
                    binding.seatIcon2.isSelected = !binding.seatIcon2.isSelected
                    binding.activityBanner.layoutParams = (binding.activityBanner.layoutParams as ConstraintLayout.LayoutParams)
                        .also {
                            it.width = s_2.h( if (binding.seatIcon2.isSelected) 50f else 70f )
                            it.height = s_2.h( if (binding.seatIcon2.isSelected) 50f else 70f )
                        }
                    adapter.notifyDataSetChanged()
                }
            } else {
                // The banner's earlier adapter, listeners and click handler are left untouched
                // when the list is null or empty.
                binding.clActivityBanner.visibility = View.GONE
            }
        }
    }

}
