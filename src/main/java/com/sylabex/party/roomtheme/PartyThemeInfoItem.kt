/*
 * Pairs a party theme with a mutable flag marking it selected.
 */
package com.sylabex.party.roomtheme

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.PartyThemeInfo

data class PartyThemeInfoItem(val themeInfo: PartyThemeInfo, var selected: Boolean) : BaseBean
