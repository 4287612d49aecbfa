/*
 * Feeds a ViewPager2 one HomePhotoFragment per photo entry. The activity fills photos and then
 * notifies this adapter, and each page gets the pager, the user info and its own photo string
 * tagged with source "personal".
 */
package com.sylabex.ofo.business.timeline

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ofo.business.home.HomePhotoFragment
import com.sylabex.ofo.business.login.entity.UserInfo

class PhotoPagerAdapter(
    activity: UserDetailActivity,
    val pager: ViewPager2,
    val userInfo: UserInfo
) : FragmentStateAdapter(activity) {
    /**
     * Filled in place by the owner, and getItemCount reads its size directly, so every change must
     * be followed by a notify call.
     */
    val photos = ArrayList<String?>()

    override fun createFragment(position: Int): Fragment {
        return HomePhotoFragment().also {
            it.viewPager = pager
            it.userInfo = userInfo
            // The position indexes photos directly, so it must be below the current size.
            it.arguments = bundleOf(
                "data" to photos[position],
                "source" to "personal"
            )
        }
    }

    override fun getItemCount(): Int {
        return photos.size
    }
}
