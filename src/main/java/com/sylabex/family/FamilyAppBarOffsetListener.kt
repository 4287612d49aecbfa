/*
 * Fades the list fragment's toolbar in as the app bar collapses. Scroll distance over the toolbar
 * frame's height sets the frame's white alpha and blends the title from white to black, and a
 * create button shows once the header has scrolled past its height minus the frame.
 */
package com.sylabex.family

import android.graphics.Color
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class FamilyAppBarOffsetListener(private val fragment: FamilyListFragment) : AppBarLayout.OnOffsetChangedListener {

    companion object {
        private const val defaultColor = Color.WHITE
        private const val targetColor = Color.BLACK
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        fragment.binding!!.apply {
            // verticalOffset is 0 when expanded and negative when scrolled. Example: -60 over a
            // 120 px frame gives 0.5, so the alpha is 255 * 0.5 truncated to 127.
            val alpha = abs(verticalOffset * 1.0f) / frameLayout.height
            val value = if (alpha > 1.0f) 1.0f else alpha
            val red = Color.red(defaultColor)
            val green = Color.green(defaultColor)
            val blue = Color.blue(defaultColor)
            val target = Color.argb((Color.alpha(defaultColor) * value).toInt(), red, green, blue)
            frameLayout.setBackgroundColor(target)
            val color = fragment.colorEvaluator.evaluate(value, defaultColor, targetColor) as Int
            tvToolbarTitle.setTextColor(color)
            // Example: headerHeight 400 and a 120 px frame need at least 280 px of scroll before
            // the button shows.
            toolbarCreateNowBtn.visibility = if ((abs(verticalOffset * 1.0f) / (fragment.headerHeight - frameLayout.height)) >= 1) View.VISIBLE else View.GONE
        }
    }
}
