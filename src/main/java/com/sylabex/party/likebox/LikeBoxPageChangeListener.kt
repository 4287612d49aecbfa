/*
 * Keeps LikeBoxDialog's two tab labels in step with its ViewPager2: page 0 selects actionView,
 * page 1 selects detailView, and any other page clears both. binding must be non-null here.
 */
package com.sylabex.party.likebox

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

class LikeBoxPageChangeListener(private val dialog: LikeBoxDialog) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val binding = dialog.binding!!
        (binding.actionView as TextView).isSelected = position == 0
        val binding2 = dialog.binding!!
        (binding2.detailView as TextView).isSelected = position == 1
    }
}
