/*
 * Bean holding a nullable list of RecType entries that starts empty by default.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean

data class RecTypeList(
    val list : MutableList<RecType>? = mutableListOf()
) : BaseBean
