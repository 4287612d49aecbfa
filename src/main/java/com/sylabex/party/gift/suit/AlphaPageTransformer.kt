/*
 * Fades banner pages by their distance from the centre. A page at position 0 is fully opaque,
 * alpha falls linearly to minAlpha at ±1 and stays there beyond.
 */
package com.sylabex.party.gift.suit

import android.view.View
import com.youth.banner.transformer.BasePageTransformer

class AlphaPageTransformer : BasePageTransformer() {
    val minAlpha = 0.5f
    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 -> {
                page.alpha = minAlpha
            }
            position <= 1 -> {
                if (position < 0) {
                    // For example, position -0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
                    page.alpha = minAlpha + (1 + position) * (1 - minAlpha)
                } else {
                    page.alpha = minAlpha + (1 - position) * (1 - minAlpha)
                }
            }
            else -> {
                page.alpha = minAlpha
            }
        }
    }
}
