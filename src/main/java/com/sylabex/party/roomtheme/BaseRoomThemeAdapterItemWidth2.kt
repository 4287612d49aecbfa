/*
 * Computes one grid cell's width in pixels, half of the screen width after removing 50dp, using
 * the adapter's context for density.
 */
package com.sylabex.party.roomtheme

import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.util.LiveDataUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BaseRoomThemeAdapterItemWidth2(private val adapter: PartyThemeAdapter) : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        // Integer division truncates; at 1080 px and density 3, (1080 - 150) / 2 = 465.
        return (LiveDataUtils.getScreenWidth() - DensityUtils.dp2px(adapter.context, 50f)) / 2
    }
}
