/*
 * Feeds a ViewPager2 with TagFragment pages whose arguments carry their index under "pos". Both
 * `kind` branches build identical pages and report the same count.
 */
package com.sylabex.ofo.business.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sylabex.ofo.business.profile.TagFragment

class TagPagerAdapter(
    val kind: Int,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    /**
     * Starts at 0, so the pager is empty until this is set. After changing it, call a notify
     * method so that ViewPager2 sees the new count.
     */
    var pageCount = 0
    /**
     * Each call builds a new instance; the page reads its own position back from the "pos"
     * argument.
     */
    override fun createFragment(position: Int): Fragment {
        when (kind) {
            0 -> {
                val fragment = TagFragment()
                val bundle = Bundle()
                bundle.putInt("pos", position)
                fragment.arguments = bundle
                return fragment
            }
            else -> {
                val fragment = TagFragment()
                val bundle = Bundle()
                bundle.putInt("pos", position)
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    override fun getItemCount(): Int {
        when (kind) {
            0 -> return pageCount
            else -> return pageCount
        }
    }
}
