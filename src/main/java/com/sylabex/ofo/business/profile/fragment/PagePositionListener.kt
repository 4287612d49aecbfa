/*
 * Moves the preview fragment's pager to a selected page without animation, but only when the
 * position lies inside the MyPagerAdapter's items; both kind branches run the same steps.
 */
package com.sylabex.ofo.business.profile.fragment

import app.ui.binding.ProfilePreviewBinding
import listener.PageChangeListener

class PagePositionListener(
    val host: ProfilePreviewFragment,
    val kind: Int,
) : PageChangeListener {

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> if (position >= 0) {
                val pager = (host.binding as ProfilePreviewBinding).viewPager
                val adapter = pager.adapter as MyPagerAdapter
                // With 3 items, position 2 is accepted and position 3 is ignored; negative
                // positions were already dropped above.
                if (position < adapter.items.size) {
                    (host.binding as ProfilePreviewBinding).viewPager.setCurrentItem(position, false)
                }
            }
            else -> if (position >= 0) {
                val pager = (host.binding as ProfilePreviewBinding).viewPager
                val adapter = pager.adapter as MyPagerAdapter
                if (position < adapter.items.size) {
                    (host.binding as ProfilePreviewBinding).viewPager.setCurrentItem(position, false)
                }
            }
        }
    }
}
