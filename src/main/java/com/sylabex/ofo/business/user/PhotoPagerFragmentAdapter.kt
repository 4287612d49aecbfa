/*
 * Builds pages the same way as PhotoPagerAdapter, but it is attached to a parent Fragment. Its
 * pages therefore use that fragment's child fragment manager and lifecycle.
 */
package com.sylabex.ofo.business.user

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.ofo.business.login.entity.UserInfo
import java.lang.ref.WeakReference

class PhotoPagerFragmentAdapter(
    fragment: Fragment,
    val pager2: ViewPager2,
    val userInfo: UserInfo,
    val sourceTemp: String
) :
    FragmentStateAdapter(fragment) {
    /**
     * Callers fill this list; it sets the page count. Any position passed to createFragment must
     * be a valid index into it.
     */
    val items = ArrayList<Any>()

    override fun createFragment(position: Int): Fragment {
        val fragment = UserPhotoFragment()
        // The reference is weak, so a page does not keep the pager alive.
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
