/*
 * Gives the item width as screen width minus 70dp, split into five. For example, 1080 px minus 210
 * px gives 174.
 */
package com.sylabex.party.partner

import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.util.LiveDataUtils
import kotlin.jvm.functions.Function0

internal class UserDetailPartnerListAdapterItemWidth(private val adapter: UserDetailPartnerListAdapter) :
	Function0<Int> {
	override fun invoke() = (LiveDataUtils.getScreenWidth() - DensityUtils.dp2px(adapter.context, 70f)) / 5
}
