/*
 * Pages a ViewPager2 with one HomePhotoFragment for each entry in items, built from that entry,
 * its position, the shared UserInfo and a fixed "personal" source; callers fill items, and the
 * page count follows its size.
 */
package com.sylabex.ofo.business.profile.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ofo.business.home.HomePhotoFragment
import com.sylabex.ofo.business.login.entity.UserInfo

class MyPagerAdapter(
    activity: Fragment,
    val pager2: ViewPager2,
    private val userInfo: UserInfo,
) : FragmentStateAdapter(activity) {

    /**
     * Untyped, so each entry must be a value bundleOf accepts; PagePositionListener reads its size
     * for bounds.
     */
    val items = ArrayList<Any>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = HomePhotoFragment().apply {
        viewPager = pager2
        // the adapter's userInfo is qualified, as the photo fragment has its own property of that name
        arguments = bundleOf(
            Pair("data", items[position]),
            Pair("photo_position", position),
            Pair("userInfo", this@MyPagerAdapter.userInfo),
            Pair("source", "personal")
        )
    }
}
