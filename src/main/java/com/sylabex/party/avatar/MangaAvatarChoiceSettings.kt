/*
 * Holds a purchasable avatar option: number of days and its price.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class MangaAvatarChoiceSettings(
        val days: Int = 0,
        val price: Int = 0
) : BaseBean
