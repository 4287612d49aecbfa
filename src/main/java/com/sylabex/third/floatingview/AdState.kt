package com.sylabex.third.floatingview

import com.youth.banner.listener.OnPageChangeListener

/**
 * The page listener PartyHitActivityFloatView adds to its coin-rain/gift-progress banner. It is
 * made without arguments, so it holds nothing of the view or its data: it only keeps the page the
 * banner shows now ([currentPage]) and whether the user is dragging it ([dragging]).
 */
class AdState : OnPageChangeListener {
    var currentPage = 0
        private set
    var dragging = false
        private set

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        // 1 is ViewPager2's SCROLL_STATE_DRAGGING.
        dragging = state == 1
    }
}
