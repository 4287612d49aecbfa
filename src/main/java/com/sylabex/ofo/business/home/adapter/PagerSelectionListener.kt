package com.sylabex.ofo.business.home.adapter

import listener.PageChangeListener

class PagerSelectionListener(private val pager: androidx.viewpager2.widget.ViewPager2, private val kind: Int) : PageChangeListener {
    override
    fun onPageSelected(position: Int) {
        var viewPager2: androidx.viewpager2.widget.ViewPager2 = pager
        var typeV2 : Int = kind
        // Every kind value takes the same path: a jump only when position is within items.
        when (typeV2) {
            0 -> {
                // Out-of-range positions are ignored. With 3 items, only 0..2 move the pager.
                if (position >= 0) {
                    var adapter : androidx.recyclerview.widget.RecyclerView.Adapter<*>? = viewPager2.adapter
                    // The pager's adapter must be the card's PhotoPagerAdapter. A null or different adapter
                    // throws on the cast.
                    if (position < (adapter as PhotoPagerAdapter).items.size) {
                        viewPager2.setCurrentItem(position, false)
                    }
                }
            }
            1 -> {
                if (position >= 0) {
                    var adapter2 : androidx.recyclerview.widget.RecyclerView.Adapter<*>? = viewPager2.adapter
                    if (position < (adapter2 as PhotoPagerAdapter).items.size) {
                        viewPager2.setCurrentItem(position, false)
                    }
                }
            }
            else -> {
                if (position >= 0) {
                    var adapter3 : androidx.recyclerview.widget.RecyclerView.Adapter<*>? = viewPager2.adapter
                    if (position < (adapter3 as PhotoPagerAdapter).items.size) {
                        viewPager2.setCurrentItem(position, false)
                    }
                }
            }
        }
    }
}
