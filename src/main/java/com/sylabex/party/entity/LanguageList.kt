/*
 * Data bean wrapping a mutable list of LanguageListItem that starts empty by default.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class LanguageList(
    val list: MutableList<LanguageListItem> = mutableListOf()
) : BaseBean
