/*
 * Feeds a ViewPager2 with one UserPhotoFragment per element of items. Each page gets its element,
 * the user's id and isGirl flag, its position and the source string through fragment arguments.
 */
package com.sylabex.ofo.business.user

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ofo.business.login.entity.UserInfo
import java.lang.ref.WeakReference

class UserInformationPagerAdapter(
    activity: FragmentActivity,
    private val pager2: ViewPager2,
    private val userInfo: UserInfo,
    private val sourceTemp: String,
) : FragmentStateAdapter(activity) {

    /**
     * Filled by the caller. As with any RecyclerView adapter, edits show only after a notify call,
     * and each element must be a type that bundleOf accepts.
     */
    val items: ArrayList<Any> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = UserPhotoFragment()
        // Weak, so a page fragment does not keep the pager alive.
        fragment.pagerRef = WeakReference(pager2)
        fragment.arguments = bundleOf(
            Pair("data", items[position]),
            Pair("userId", userInfo.user_id),
            Pair("photo_position", position),
            Pair("isGirl", userInfo.isGirl),
            Pair("source", sourceTemp)
        )
        return fragment
    }
}
