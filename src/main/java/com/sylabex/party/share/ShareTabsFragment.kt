/*
 * Bottom sheet hosting a ViewPager2 of share pages with four clickable tab headers. The share_type
 * argument drives the sheet's colours, the page adapter, the header click listener and the page
 * callback, so all of them see the same type. Header clicks go to FamilyViewClickListener and
 * swipes to TabPageChangeCallback, and both are given the same tab and indicator arrays.
 */
package com.sylabex.party.share

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sylabex.ofo.business.chat.family.FamilyViewClickListener
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.home.request.RequestPagerAdapter
import databinding.PartyDialogShareDlgPartyFansBinding

class ShareTabsFragment : BaseBottomSheetDialog() {
    lateinit var binding: PartyDialogShareDlgPartyFansBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the dialog attaches the returned root view itself.
        binding = PartyDialogShareDlgPartyFansBinding
            .inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 1 both when arguments are null and when the key is absent.
        val shareType = arguments?.getInt("share_type", 1) ?: 1
        // The three arrays are parallel: index i in layouts, tabs and tabIndicator belongs to the
        // same tab, and TabPageChangeCallback indexes the indicators by tab index, so the arrays
        // must keep equal length and order.
        val layouts = arrayOf<LinearLayout>(
            binding.partyFansDlgContentListTabLayout as LinearLayout, binding.partyFansDlgHotListTabLayout as LinearLayout,
            binding.partyRankingDlgListLayout as LinearLayout, binding.partyDialogShareActFollowingPageTabLayout as LinearLayout
        )
        val tabs = arrayOf<TextView>(
            binding.partyFansDlgContentListTab as TextView, binding.partyFansDlgHotListTab as TextView,
            binding.partyRankingDlgList as TextView, binding.partyDialogShareActFollowingPageTab as TextView
        )
        val tabIndicator = arrayOf<View>(
            binding.partyFansDlgContentListTabIndicator, binding.partyFansDlgHotListTabIndicator,
            binding.partyRankingDlgEmptyCover, binding.partyDialogShareActFollowingPageTabIndicator
        )
        when(shareType) {
            // Types 2 and 3 select the container and give the content list a fixed opaque
            // background; type 1 and any other value keep the layout's defaults.
            2, 3 -> {
                binding.partyShareDlgContainer.isSelected = true

                binding.partyFansDlgContentList.setBackgroundColor(
                    Color.parseColor(
                        "#FFECEDF1"
                    )
                )
            }
        }
        binding.partyShareDlgPager.adapter = RequestPagerAdapter(this, shareType)
        val clickListener = FamilyViewClickListener(
            layouts, tabs, this, tabIndicator, shareType
        )
        layouts.forEach {
            it.setOnClickListener(clickListener)
        }
        binding.partyShareDlgPager.registerOnPageChangeCallback(
            TabPageChangeCallback(
                tabs, tabIndicator, shareType
            )
        )
        // Opens the pager on its first page.
        binding.partyShareDlgPager.setCurrentItem(0)
    }
}
