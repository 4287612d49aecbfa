/*
 * Supplies a ViewPager2 hosted by an activity with one UserPhotoFragment per entry in items. Each
 * fragment receives its item, its position, the user's id and isGirl flag, and the source string
 * as arguments.
 */
package com.sylabex.ofo.business.user

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ofo.business.login.entity.UserInfo
import java.lang.ref.WeakReference

class PhotoPagerAdapter(
    activity: FragmentActivity,
    val pager2: ViewPager2,
    val userInfo: UserInfo,
    val sourceTemp: String
) :
    FragmentStateAdapter(activity) {
    /**
     * Callers fill this list. The page count follows its size, and createFragment indexes it
     * directly.
     */
    val items = ArrayList<Any>()
    override fun createFragment(position: Int): Fragment {
        val fragment = UserPhotoFragment()
        // The fragment holds the pager only weakly, so it does not keep the pager reachable.
        fragment.pagerRef = WeakReference(pager2)
        fragment.arguments = bundleOf(
            "data" to items[position],
            "userId" to userInfo.user_id,
            "photo_position" to position,
            "isGirl" to userInfo.isGirl,
            "source" to sourceTemp
        )
        return fragment
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
