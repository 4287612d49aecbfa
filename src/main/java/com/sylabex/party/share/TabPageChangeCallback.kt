/*
 * Keeps the tab headers in step with the pager: on each page selection it marks only the matching
 * tab as selected and shows only that tab's indicator.
 */
package com.sylabex.party.share

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

class TabPageChangeCallback(
    private val tabs: Array<TextView>,
    private val indicators: Array<View>,
    private val colorMode: Int
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Positions outside the tab array are ignored, so a pager with more pages than tabs cannot
        // index past the arrays.
        if (position < 0 || position >= tabs.size) {
            return
        }
        tabs.forEachIndexed { index, textView ->
            textView.isSelected = index == position
            // Only modes 2 and 3 recolour the text, giving the selected tab and the other tabs two
            // fixed colours; other modes leave the text colours unchanged.
            when (colorMode) {
                2, 3 -> {
                    textView.setTextColor(
                        Color.parseColor(
                            if (textView.isSelected) "#FF141C2F" else "#66141C2F"
                        )
                    )
                }
            }
            // indicators must hold at least as many entries as tabs, or this line throws.
            indicators[index].isVisible = index == position
        }
    }
}
