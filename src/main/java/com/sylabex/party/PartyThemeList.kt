/*
 * Wraps a list of PartyThemeInfo items as one BaseBean payload.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.PartyThemeInfo

data class PartyThemeList(val list: List<PartyThemeInfo>) : BaseBean
