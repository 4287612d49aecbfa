/*
 * Mutable rights entry that pairs selected and unselected Int resources with text.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RightsInfo(
    var selectedRes: Int,
    var unselectedRes: Int,
    var rightsName: String,
    var rightsDesc: String
) : BaseBean
