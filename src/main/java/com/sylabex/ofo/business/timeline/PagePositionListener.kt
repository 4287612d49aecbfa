/*
 * Moves the user profile photo pager to a selected page without animation, but only when the index
 * is inside the current photo list. Both mode values run the same range check.
 */
package com.sylabex.ofo.business.timeline

import listener.PageChangeListener

class PagePositionListener(private val activity: UserDetailActivity, private val mode: Int) :
    PageChangeListener {
    override fun onPageSelected(index: Int) {
        when (mode) {
            0 -> {
                // Valid indices run from 0 to photos.size - 1, and any other index is ignored. The
                // cast fails if the pager's adapter is not a PhotoPagerAdapter.
                if(index >=0 && index < (activity.binding.viewPager.adapter as PhotoPagerAdapter).photos.size){
                    activity.binding.viewPager.setCurrentItem(index, false)
                }
            }
            else -> {
                if(index >=0 && index < (activity.binding.viewPager.adapter as PhotoPagerAdapter).photos.size){
                    activity.binding.viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

}
