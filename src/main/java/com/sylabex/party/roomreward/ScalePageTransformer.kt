/*
 * Shrinks and fades pages by distance: position 0 gives scale 1 and alpha 1, position ±1 gives
 * 0.98 and 0.6.
 */
package com.sylabex.party.roomreward

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScalePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = (1 - abs(position)) * 0.02f + 0.98f
        page.scaleY = scale
        page.scaleX = scale
        page.alpha = 0.6f + (1 - abs(position)) * 0.4f
    }
}
